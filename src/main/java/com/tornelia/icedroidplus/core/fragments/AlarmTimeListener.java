/*
 * Turns the hour, minute and AM/PM strings from a time picker into the next future alarm time. It
 * stores that time as epoch milliseconds in the owning AlarmSettingDialogFragment's alarmTime
 * field.
 */
package com.tornelia.icedroidplus.core.fragments;

import org.joda.time.DateTime;

import com.tornelia.android.widget.OnTimeSetListener;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;

class AlarmTimeListener implements OnTimeSetListener {

	AlarmSettingDialogFragment fragment;

	AlarmTimeListener(AlarmSettingDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeSet(String hour, String minute, String amPm) {

		// Starts from today at the picked hour and minute, with seconds and milliseconds set to
		// zero. parseInt throws on a non-numeric string.
		DateTime alarmDate = DateUtils.now().withHourOfDay(Integer.parseInt(hour))
				.withMinuteOfHour(Integer.parseInt(minute)).withSecondOfMinute(0).withMillisOfSecond(0);
		GlobalSettings settings = GlobalSettings.getInstance();
		// convert the 12-hour picker value to a 24-hour time
		if (!settings.is24Hour()) {
			// In 12-hour mode, 12 AM becomes hour 0 and any PM hour except 12 gains 12 hours, so 3
			// PM gives 15 and 12 PM stays 12. In 24-hour mode amPm is never read.
			if (amPm.equalsIgnoreCase("AM")) {
				if (hour.equalsIgnoreCase("12"))
					alarmDate = alarmDate.withHourOfDay(0);

			} else if (!hour.equalsIgnoreCase("12"))
				alarmDate = alarmDate.plusHours(12);
		}

		// a time already passed today means tomorrow
		if (alarmDate.isBefore(DateUtils.now()))
			alarmDate = alarmDate.plusDays(1);

		fragment.alarmTime = alarmDate.getMillis();

		Logger.debug("AlarmSettingDialogFragment",
				"time changed to: " + DateUtils.formatDateTime(alarmDate));

	}

}
