/*
 * Clears the arrival date background's activated state when the popup closes, reaching the
 * RequestDialogFragment through the click listener's fragment field.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

class DatePickerPopupDismissListener implements PopupWindow.OnDismissListener {
	DatePickerPopupDismissListener(DatePickerPopupClickListener listener) {
		fragment = listener;
	}

	final DatePickerPopupClickListener fragment;
	
	@Override
	public void onDismiss() {
		fragment.fragment.arrivalDateBg.setActivated(false);
	}

}
