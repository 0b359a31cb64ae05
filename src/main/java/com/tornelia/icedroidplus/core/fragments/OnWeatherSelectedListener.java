package com.tornelia.icedroidplus.core.fragments;

/**
 * Set on a fragment through setWeatherSelectionListener.
 */
public interface OnWeatherSelectedListener
{
    public void onWeatherSelected(BaseIceFragment fragment, String currentTemp,
                                  String weatherText, float celsiusTemperature);
}
