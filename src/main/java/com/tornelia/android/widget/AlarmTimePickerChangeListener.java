/*
 * Relays a settled change in an AlarmTimePicker's wheels to its onChangedListener. It reports hour
 * and minute through NumberFormatter.formatNumberUs, and adds a meridiem only in 12-hour mode.
 */
package com.tornelia.android.widget;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class AlarmTimePickerChangeListener
implements OnTimePickerChangedListener
{
	final AlarmTimePicker picker;
	
	AlarmTimePickerChangeListener(AlarmTimePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public void onTimeChanged()
	{
		if(GlobalSettings.getInstance().is24Hour())
		{
			picker.onChangedListener.onTimeSet(NumberFormatter.formatNumberUs(picker.hourList.getCurrentValue()), NumberFormatter.formatNumberUs(picker.minuteList.getCurrentValue()), null);
		}
		else
		{
			// The meridiem wheel value is compared with the picker's localized amLabel by equals,
			// so any other value is reported as "PM".
			picker.onChangedListener.onTimeSet(NumberFormatter.formatNumberUs(picker.hourList.getCurrentValue()), NumberFormatter.formatNumberUs(picker.minuteList.getCurrentValue()), (picker.meridiemList.getCurrentValue().equals(picker.amLabel)?"AM":"PM" ));
		}
	}
}
