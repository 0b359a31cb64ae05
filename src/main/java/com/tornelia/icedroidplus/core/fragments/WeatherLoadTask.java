/*
 * Refreshes the shared WeatherInfo on a background thread, then on the UI thread hands it to the
 * weather fragment and redraws the forecast; the task's result value is unused.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.WeatherInfo;

class WeatherLoadTask extends AsyncTask<Object, String, Object>
{
	WeatherLoadTask(final WeatherFragment weatherFragment)
	{
		this.weatherFragment = weatherFragment;
	}
	
	final WeatherFragment weatherFragment;
	@Override
    protected Object doInBackground(Object... params)
    {
	    WeatherInfo.getInstance().refresh();
	    return null;
    }
	
	@Override
    protected void onPostExecute(Object result)
    {
        weatherFragment.weatherData = WeatherInfo.getInstance();
        weatherFragment.populateWeather();
    }

	
}
