/*
 * Closes the fragment's date popup when the picker's shadow is tapped, without writing any date.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class DatePickerDoneListener implements View.OnClickListener {
	final DatePickerClickListener parent;

	DatePickerDoneListener(DatePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.datePopup.dismiss();

	}

}
