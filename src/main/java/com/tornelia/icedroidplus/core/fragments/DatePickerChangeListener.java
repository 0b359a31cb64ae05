package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

/**
 * Runs when the picker's date changes. It writes both the shown text and selectedDate, then closes
 * the popup.
 */
class DatePickerChangeListener implements ActionCallback {
	final DatePicker picker;
	final DatePickerClickListener parent;

	DatePickerChangeListener(DatePickerClickListener parent, DatePicker picker) {
		super();
		this.parent = parent;
		this.picker = picker;
	}

	@Override
	public void onAction() {
		parent.fragment.dateView.setText(parent.fragment.dateFormat
				.format(picker.selectedDate.toDate()));
		// selectedDate uses dateFormat's pattern, which is the same pattern DatePickerClickListener
		// parses it with on reopen.
		parent.fragment.selectedDate = DateUtils.formatDateTimeUs(
				picker.selectedDate, parent.fragment.dateFormat.toPattern());
		parent.fragment.datePopup.dismiss();
	}
}
