/*
 * Money value fixed at two decimals. Every constructor and arithmetic result is scaled to 2 places
 * with half-up rounding, and formatCurrency renders the value in the currency locale held by
 * GlobalSettings.
 */
package com.tornelia.icedroidplus.core.global.domain;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class Money {
    public java.math.BigDecimal amount;

    public Money() {
        amount = new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public Money(int value) {
        amount = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * "12.345" becomes 12.35 and "12.344" becomes 12.34. A non-numeric string throws
     * NumberFormatException.
     */
    public Money(String value) {
        amount = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public Money(BigDecimal value) {
        amount = new BigDecimal(value.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String amountString() {
        return amount.toString();
    }


    /**
     * Ignores this object's amount and formats the given string instead.
     */
    public String format2(String amount) {
        return new Money(amount).formatCurrency();
    }


    /**
     * Arithmetic returns a new BigDecimal and leaves this amount unchanged.
     */
    public BigDecimal add(Money value) {
        return amount.add(value.amount).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public BigDecimal add(BigDecimal value) {
        return amount.add(value).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public String formatCurrency() {
        BigDecimal value = new BigDecimal(amount.toString());
        value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        NumberFormat formatter = NumberFormat.getCurrencyInstance(GlobalSettings.getInstance().currencyLocale);
        return formatter.format(value.doubleValue());
    }

    public BigDecimal multiply(Money value) {
        return amount.multiply(value.amount).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The quotient is rounded straight to 2 places, so 10.00 / 3.00 gives 3.33. A zero divisor
     * throws ArithmeticException.
     */
    public BigDecimal divide(Money value) {
        return amount.divide(value.amount, 2, BigDecimal.ROUND_HALF_UP);
    }


}
