/*
 * Forwards a settled hour-wheel scroll to TimePicker.updateTimeFromPickers, which re-reads all
 * three wheels.
 */
package com.tornelia.android.widget;

class TimePickerHourListener
implements OnTimePickerChangedListener
{
	final TimePicker picker;
	
	TimePickerHourListener(TimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onTimeChanged()
	{
			picker.updateTimeFromPickers();
	}
}
