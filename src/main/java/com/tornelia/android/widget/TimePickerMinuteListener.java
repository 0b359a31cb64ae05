/*
 * Forwards a settled minute-wheel scroll to TimePicker.updateTimeFromPickers, which re-reads all
 * three wheels.
 */
package com.tornelia.android.widget;

class TimePickerMinuteListener
implements OnTimePickerChangedListener
{
	final TimePicker picker;
	
	TimePickerMinuteListener(TimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onTimeChanged()
	{
		picker.updateTimeFromPickers();
	}
}
