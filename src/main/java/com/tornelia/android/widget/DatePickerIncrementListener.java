/*
 * Click handler that calls shiftMonth(1) on the DatePicker it was built with, ignoring which view
 * was clicked.
 */
package com.tornelia.android.widget;

import android.view.View;

class DatePickerIncrementListener
implements View.OnClickListener
{
	private final DatePicker picker;
	
	DatePickerIncrementListener(DatePicker picker)
	{
		this.picker = picker;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		picker.shiftMonth(1);
	}
}
