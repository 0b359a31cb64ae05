package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

/**
 * Saves the picked time only when validateDateTime accepts it. Otherwise the popup stays open and
 * nothing changes.
 */
class TimePickerConfirmListener implements View.OnClickListener {
	final TimePicker picker;
	final TimePickerClickListener parent;

	TimePickerConfirmListener(TimePickerClickListener parent, TimePicker picker) {
		super();
		this.parent = parent;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (parent.fragment.validateDateTime(
				picker.formattedTime, false)) {
			parent.fragment.timeView.setText(DateUtils
					.reformatDateWithFormat(picker.formattedTime,
							parent.fragment.timeFormat));
			parent.fragment.timeErrorView.setVisibility(View.GONE);
			// selectedTime seeds the picker the next time the popup opens.
			parent.fragment.selectedTime = picker.formattedTime;
			parent.fragment.timePopup.dismiss();
		}
	}

}
