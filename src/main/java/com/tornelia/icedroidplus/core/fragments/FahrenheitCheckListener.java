/*
 * Mirrors the Celsius listener: when the Fahrenheit button becomes checked it passes false to
 * setTemperatureUnit, and an uncheck is ignored, so one switch makes one call.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

class FahrenheitCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	FahrenheitCheckListener(final WeatherDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	final WeatherDialogFragment dialog;

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
		if(isChecked)
		{
			dialog.weatherFragment.setTemperatureUnit(false);
		}
    }

}
