package com.tornelia.icedroidplus.core.global.support;

import com.tornelia.icedroidplus.core.domain.HotelInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Most formatting here uses getDeviceTimeZone(), which is the hotel's zone when set and otherwise
 * the device default.
 */
public class DateUtils {
	/** Current time in the zone from {@link #getDeviceTimeZone()}. */
	public static c.c.a.b_2 now() {
		return new c.c.a.b_2(c.c.a.k.a(getDeviceTimeZone())).l(0).m(0);
	}

	public static c.c.a.b_2 nowInZone(TimeZone tz) {
		if (tz != null) return new c.c.a.b_2(c.c.a.k.a(tz)).l(0).m(0);
		else return now();
	}

	public static String formatDateTime(c.c.a.b_2 cal) {

		// The pattern and US locale are fixed, so the output does not follow the app locale.
		SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy h:mm:ss:S a z", Locale.US);
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.p());
	}

	public static String formatDateTimeWithPattern(c.c.a.b_2 cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.p());
	}

	/**
	 * Uses the zone and locale already set on format, not the device zone.
	 */
	public static String formatDateTimeWithFormat(c.c.a.b_2 cal, SimpleDateFormat format) {
		return format.format(cal.p());
	}

	/**
	 * dateString must match pattern. It is parsed in currentZone() and printed in the device zone
	 * with the app locale.
	 */
	public static String reformatDate(String dateString, String pattern) {
		c.c.a.b_2 cDate	= DateUtils.parseDateTime(pattern).b(dateString);
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cDate.p());
	}

	public static String reformatDateWithFormat(String dateString, SimpleDateFormat format) {
		c.c.a.b_2 cDate	= DateUtils.parseDateTime(format.toPattern()).b(dateString);
		return format.format(cDate.p());
	}

	/**
	 * Returns a formatter in the app locale and device zone, for the *WithFormat methods.
	 */
	public static SimpleDateFormat createDateFormat(String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter;
	}

	/** Current time in UTC. */
	public static c.c.a.b_2 utcNow() {
		return new c.c.a.b_2(c.c.a.k.a).l(0).m(0);
	}

	/** Formatter for the pattern in the zone from {@link #currentZone()}. */
	public static c.c.a.e.b_2 parseDateTime(String pattern) {
		return c.c.a.e.a_2.a(pattern).a(currentZone());
	}

	/** Same as {@link #formatDateTimeWithPattern(c.c.a.b_2, String)}. */
	public static String formatDateTimeWithPatternUtc(c.c.a.b_2 cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.p());
	}

	public static c.c.a.k currentZone() {
		return c.c.a.k.a(getDeviceTimeZone());
	}

	/** Same as {@link #formatDateTimeWithPattern(c.c.a.b_2, String)}
	 * except locale is always US. */
	public static String formatDateTimeUs(c.c.a.b_2 cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.p());
	}

	/** Localized string for AM/PM */
	public static String localizeDate(String date) {
		return c.c.a.e.a_2.a("a").a(GlobalSettings.getInstance().getLocale())
				.a(c.c.a.e.a_2.a("a").b(date));
	}


	/**
	 * An ID that TimeZone.getTimeZone does not recognise gives GMT. setID then relabels the zone
	 * with the given text, e.g. "GMT-05:00".
	 */
	public static TimeZone getDeviceTimeZone() {
		TimeZone tz;
		if(HotelInfo.getInstance().hotelTimeZoneOffset != null) {
			// getTimeZone returns a fresh copy, so setID does not change zones handed out
			// elsewhere.
			tz = TimeZone.getTimeZone(HotelInfo.getInstance().hotelTimeZoneOffset);
			tz.setID(HotelInfo.getInstance().hotelTimeZoneOffset);
		}
		else {
			tz = TimeZone.getDefault();
		}

		return tz;
	}
}
