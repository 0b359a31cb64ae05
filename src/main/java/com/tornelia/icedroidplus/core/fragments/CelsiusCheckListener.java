/*
 * Switches the weather fragment to the metric unit when the Celsius button becomes checked;
 * unchecking does nothing and leaves the Fahrenheit listener to act.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class CelsiusCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	CelsiusCheckListener(final WeatherDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	final WeatherDialogFragment dialog;

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
		if(isChecked)
		{
			dialog.weatherFragment.setTemperatureUnit(true);
		}
    }

}
