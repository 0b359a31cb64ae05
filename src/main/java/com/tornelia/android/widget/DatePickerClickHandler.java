/*
 * Click listener tied to a date picker through its constructor; clicks reach onClick and have no
 * effect.
 */
package com.tornelia.android.widget;

import android.view.View;

class DatePickerClickHandler implements View.OnClickListener {
	final DatePicker datePicker;

	DatePickerClickHandler(DatePicker picker) {
		this.datePicker = picker;
	}

	@Override
	public void onClick(View v) {
		// Intentionally does nothing.
		return;
	}
}
