/*
 * Parses a JSON array of forecast objects into WeatherForecast entries holding maximum and minimum
 * temperature, weather type and icon, all kept as strings. A JSONException stops parsing and the
 * entries read so far are returned.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecast
{
	public String maxTemp, minTemp, weatherIcon, weatherType;

	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			JSONArray array = new JSONArray(jsonString);
			JSONObject json;
			WeatherForecast weatherForecast;

			for (int i = 0; i < array.length(); i++)
			{
				json = array.getJSONObject(i);
				weatherForecast = new WeatherForecast();

				weatherForecast.maxTemp = json.getString("MaxT");
				weatherForecast.minTemp = json.getString("MinT");
				// Key names are case-sensitive: weatherType is lowercase-initial, unlike the other
				// three keys.
				weatherForecast.weatherType = json.getString("weatherType");
				weatherForecast.weatherIcon = json.getString("WeatherIcon");

				// An entry is added only after all four fields are read, so an element that fails
				// is dropped rather than added half filled.
				returnList.add(weatherForecast);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return returnList;
	}
}
