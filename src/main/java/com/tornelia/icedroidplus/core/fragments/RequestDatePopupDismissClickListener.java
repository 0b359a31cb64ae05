/*
 * Closes the date popup owned by the opener listener's fragment, leaving the stored arrival date
 * unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RequestDatePopupDismissClickListener implements View.OnClickListener {
	RequestDatePopupDismissClickListener(DatePickerPopupClickListener f) {
		fragment = f;
	}

	final DatePickerPopupClickListener fragment;

	@Override
	public void onClick(View v) {
		fragment.fragment.datePopup.dismiss();
	}
	
}
