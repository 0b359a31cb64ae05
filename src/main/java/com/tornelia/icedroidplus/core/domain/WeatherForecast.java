package com.tornelia.icedroidplus.core.domain;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecast
{
	public String maxTemp, minTemp, weatherIcon, weatherType;

	/**
	 * Never returns null. On failure it returns the forecasts read so far.
	 */
	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			a_2 ja = new a_2(jsonString);
			c_2 json;
			WeatherForecast weatherForecast;

			for (int i = 0; i < ja.a(); i++)
			{
				json = ja.d(i);
				weatherForecast = new WeatherForecast();

				// Keys must match exactly, including the lower-case "weatherType". Temperatures
				// are kept as text.
				weatherForecast.maxTemp = json.g("MaxT");
				weatherForecast.minTemp = json.g("MinT");
				weatherForecast.weatherType = json.g("weatherType");
				weatherForecast.weatherIcon = json.g("WeatherIcon");

				returnList.add(weatherForecast);
			}
		}
		catch (b_2 e)
		{
			e.printStackTrace();
		}

		return returnList;
	}
}
