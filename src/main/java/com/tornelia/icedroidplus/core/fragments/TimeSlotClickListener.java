/*
 * Handles a tap on a suggested time slot. It closes the dialog, rounds the slot time up to a
 * five-minute mark, stores the date and time on the fragment in its formats, and submits the
 * request.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import org.joda.time.DateTime;

class TimeSlotClickListener implements View.OnClickListener {
	
	final RequestDialogFragment fragment;
	final IceAlertDialog dialog;
	final DateTime calendar;
	
	TimeSlotClickListener(RequestDialogFragment fragment, IceAlertDialog dialog, DateTime calendar) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.calendar = calendar;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
			
		// Round up to the next five-minute slot.
		int minute = calendar.getMinuteOfHour();
		// Integer division drops the partial slot. Example: minute 7 gives 1, then 10, then 3
		// minutes to add, landing on :10. Minute 10 gives 15 and adds 5, so a time already on a
		// mark still moves to the next one.
		int minutes = minute / 5;
		minutes = (minutes * 5) + 5;
		minutes = minutes - minute;
		
		fragment.dateValue = DateUtils.formatDateTimeUs(calendar.plusMinutes(minutes), fragment.dateFormat.toPattern());
		fragment.timeValue = DateUtils.formatDateTimeUs(calendar.plusMinutes(minutes), fragment.timeFormat.toPattern());
	
		fragment.submitRequest();
	}
}
