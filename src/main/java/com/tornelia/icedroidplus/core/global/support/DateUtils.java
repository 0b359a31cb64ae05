/*
 * Date helpers built on Joda-Time and SimpleDateFormat. Most of them work in the zone from
 * getDeviceTimeZone, which is the HotelInfo offset when one is set and the device default
 * otherwise. Current-time methods truncate to the whole minute, and most formatting methods take
 * their locale from GlobalSettings.getLocale().
 */
package com.tornelia.icedroidplus.core.global.support;

import com.tornelia.icedroidplus.core.domain.HotelInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
	/** Current time in the zone from {@link #getDeviceTimeZone()}. */
	public static DateTime now() {
		// Seconds and milliseconds are zeroed, for example 10:42:37.512 becomes 10:42:00.000.
		return new DateTime(DateTimeZone.forTimeZone(getDeviceTimeZone())).withSecondOfMinute(0).withMillisOfSecond(0);
	}

	public static DateTime nowInZone(TimeZone tz) {
		// A null zone falls back to now(), that is, the zone from getDeviceTimeZone.
		if (tz != null) return new DateTime(DateTimeZone.forTimeZone(tz)).withSecondOfMinute(0).withMillisOfSecond(0);
		else return now();
	}

	public static String formatDateTime(DateTime cal) {

		// Fixed US locale, so month and AM/PM names stay in English whatever the app language.
		SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy h:mm:ss:S a z", Locale.US);
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.toDate());
	}

	public static String formatDateTimeWithPattern(DateTime cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.toDate());
	}

	/**
	 * Uses the zone and locale already set on format; this method changes neither.
	 */
	public static String formatDateTimeWithFormat(DateTime cal, SimpleDateFormat format) {
		return format.format(cal.toDate());
	}

	public static String reformatDate(String dateString, String pattern) {
		// Parses and formats with the same pattern in the same zone, so the output mainly differs
		// in locale: Joda parses with the default locale and the output uses
		// GlobalSettings.getLocale(). A string that does not match the pattern makes Joda throw
		// IllegalArgumentException.
		DateTime cDate	= DateUtils.parseDateTime(pattern).parseDateTime(dateString);
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cDate.toDate());
	}

	public static String reformatDateWithFormat(String dateString, SimpleDateFormat format) {
		// The parse pattern comes from format.toPattern(), so the layout round-trips; parsing is
		// in currentZone() while output uses the zone that format carries.
		DateTime cDate	= DateUtils.parseDateTime(format.toPattern()).parseDateTime(dateString);
		return format.format(cDate.toDate());
	}

	public static SimpleDateFormat createDateFormat(String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter;
	}

	/** Current time in UTC. */
	public static DateTime utcNow() {
		// Truncated to the minute like now().
		return new DateTime(DateTimeZone.UTC).withSecondOfMinute(0).withMillisOfSecond(0);
	}

	/** Formatter for the pattern in the zone from {@link #currentZone()}. */
	public static DateTimeFormatter parseDateTime(String pattern) {
		return DateTimeFormat.forPattern(pattern).withZone(currentZone());
	}

	/** Same as {@link #formatDateTimeWithPattern(DateTime, String)}. */
	public static String formatDateTimeWithPatternUtc(DateTime cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, GlobalSettings.getInstance().getLocale());
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.toDate());
	}

	public static DateTimeZone currentZone() {
		return DateTimeZone.forTimeZone(getDeviceTimeZone());
	}

	/** Same as {@link #formatDateTimeWithPattern(DateTime, String)}
	 * except locale is always US. */
	public static String formatDateTimeUs(DateTime cal, String pattern) {
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
		formatter.setTimeZone(getDeviceTimeZone());
		return formatter.format(cal.toDate());
	}

	/** Localized string for AM/PM */
	public static String localizeDate(String date) {
		// Parses the AM/PM marker with the default locale and prints it again in the app locale.
		return DateTimeFormat.forPattern("a").withLocale(GlobalSettings.getInstance().getLocale())
				.print(DateTimeFormat.forPattern("a").parseDateTime(date));
	}


	public static TimeZone getDeviceTimeZone() {
		TimeZone tz;
		// The offset string goes to TimeZone.getTimeZone, which gives GMT for an ID it does not
		// recognise; setID then labels the zone with the raw string.
		if(HotelInfo.getInstance().hotelTimeZoneOffset != null) {
			tz = TimeZone.getTimeZone(HotelInfo.getInstance().hotelTimeZoneOffset);
			tz.setID(HotelInfo.getInstance().hotelTimeZoneOffset);
		}
		else {
			tz = TimeZone.getDefault();
		}

		return tz;
	}
}
