/*
 * Runs when the date picker reports a date. It shows that date in the filter's date field using
 * the events fragment's shared format, stores it as the events fragment's selectedDate and closes
 * the popup. The events list reloads only when Done is pressed.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DateSelectedListener implements ActionCallback {

	final PopupWindow window;
	final DateClickListener listener;
	final DatePicker picker;
	
	DateSelectedListener(DateClickListener listener, DatePicker picker, PopupWindow window) {
		this.listener = listener;
		this.picker = picker;
		this.window = window;
	}
	
	@Override
	public void onAction() {
		
		listener.owner.dateView.setText(
				DateUtils.formatDateTimeWithFormat(
						picker.selectedDate, listener.owner.eventsFragment.dateFormat));
		
		listener.owner.eventsFragment.selectedDate = picker.selectedDate;
		window.dismiss();
	}
}
