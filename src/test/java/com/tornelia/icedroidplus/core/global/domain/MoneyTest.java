/*
 * Checks Money's rounding and currency formatting by setting the shared GlobalSettings
 * currencyLocale before each group of asserts; nothing resets it afterwards, so the UK locale
 * stays set.
 */
package com.tornelia.icedroidplus.core.global.domain;

import static org.junit.Assert.assertEquals;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Amounts are kept at two places, rounded half up, and shown in the configured currency locale.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
	@Test
	public void roundsAndFormatsInTheCurrencyLocale() {
		GlobalSettings.getInstance().currencyLocale = Locale.US;
		// 1.005 rounds half up to 1.01, 1234.5 gets a grouping comma and two places, and 10
		// divided by 3 keeps two places, giving 3.33.
		assertEquals("$1.01", new Money("1.005").formatCurrency());
		assertEquals("$1,234.50", new Money("1234.5").formatCurrency());
		assertEquals("3.33", new Money("10").divide(new Money(3)).toString());

		GlobalSettings.getInstance().currencyLocale = Locale.UK;
		assertEquals("£12.00", new Money(12).formatCurrency());
	}
}
