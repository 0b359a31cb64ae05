/*
 * Forwards a settled meridiem-wheel scroll to TimePicker.updateTimeFromPickers, which re-reads all
 * three wheels.
 */
package com.tornelia.android.widget;

class TimePickerMeridiemListener
implements OnTimePickerChangedListener
{
	final TimePicker picker;
	
	TimePickerMeridiemListener(TimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onTimeChanged()
	{
		picker.updateTimeFromPickers();
	}
}
