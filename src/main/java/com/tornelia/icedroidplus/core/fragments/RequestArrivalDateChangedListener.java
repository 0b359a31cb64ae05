/*
 * When the popup date picker reports a change, shows the picked date in dateFormat and stores a
 * second copy made by formatDateTimeUs with the same pattern into arrivalDateValue. It then
 * deactivates the field background and closes the popup, all reached through the opener listener's
 * fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class RequestArrivalDateChangedListener implements ActionCallback {
	RequestArrivalDateChangedListener(DatePickerPopupClickListener f, DatePicker p) {
		fragment = f;
		picker = p;
	}

	final DatePickerPopupClickListener fragment;
	final DatePicker picker;
	
	@Override
	public void onAction() {

        fragment.fragment.arrivalDateField.setText(DateUtils.formatDateTimeWithFormat(picker.selectedDate, fragment.fragment.dateFormat));
        fragment.fragment.arrivalDateValue = DateUtils.formatDateTimeUs(picker.selectedDate, fragment.fragment.dateFormat.toPattern());

    	fragment.fragment.arrivalDateBg.setActivated(false);
        fragment.fragment.datePopup.dismiss();
	
	}

}
