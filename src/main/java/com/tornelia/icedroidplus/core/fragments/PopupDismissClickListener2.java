package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Tapping the picker's shadow area dismisses the date popup without changing the date.
 */
class PopupDismissClickListener2 implements View.OnClickListener {
	PopupDismissClickListener2(DatePickerPopupClickListener f) {
		fragment = f;
	}

	final DatePickerPopupClickListener fragment;

	@Override
	public void onClick(View v) {
		fragment.fragment.datePopup.dismiss();
	}
	
}
