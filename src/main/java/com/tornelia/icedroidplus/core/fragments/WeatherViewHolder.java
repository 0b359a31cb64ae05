/*
 * Holds one forecast entry's minimum and maximum temperature views and their numeric values, tied
 * to its weather fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.TextViewPlus;

class WeatherViewHolder
{
	WeatherViewHolder(final WeatherFragment weatherFragment)
	{
		this.weatherFragment = weatherFragment;
	}
	
	final WeatherFragment weatherFragment;
	TextViewPlus minTempView;
	double minTemp;
	TextViewPlus maxTempView;
	double maxTemp;
	
}
