/*
 * Formats integers with locale grouping, using the locale from GlobalSettings except in
 * formatNumberUs, which always uses US rules.
 */
package com.tornelia.icedroidplus.core.global.support;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {
    public static String formatNumber(long number){
        // E.g. 1234567 gives 1,234,567 under a US locale and 1.234.567 under a German one.
        NumberFormat formatter = NumberFormat.getInstance(GlobalSettings.getInstance().getLocale());
        return formatter.format(number);
    }
    
    public static String formatNumberWithPattern(long number, String pattern){
        DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(GlobalSettings.getInstance().getLocale());
        // Pattern symbols take the locale's separators, e.g. #,##0.00 turns 1234 into 1,234.00
        // under a US locale.
        formatter.applyPattern(pattern);
        return formatter.format(number);
    }
    
    public static String formatNumberString(String number){
        // Throws NumberFormatException for text that is not an int, e.g. 3000000000 or 1.5.
        int value = Integer.parseInt(number);
        NumberFormat format = NumberFormat.getInstance(GlobalSettings.getInstance().getLocale());
        return format.format(value);
    }
    
    public static String formatNumberUs(String number){
        int value = Integer.parseInt(number);
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        return format.format(value);
    }
}
