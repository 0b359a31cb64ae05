/*
 * Click listener whose onClick does nothing, so taps on the time picker's background are consumed
 * there.
 */
package com.tornelia.android.widget;

import android.view.View;

class TimePickerBackgroundClickListener
implements View.OnClickListener
{
	final TimePicker picker;
	
	TimePickerBackgroundClickListener(TimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v)
	{
		//do nothing, swallow it
	}
}
