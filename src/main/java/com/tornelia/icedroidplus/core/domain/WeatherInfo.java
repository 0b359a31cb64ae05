/*
 * Keeps a lazily created shared WeatherInfo that refresh replaces with a freshly parsed copy
 * fetched from the weather service.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the weather information.
 */
public class WeatherInfo {
	public String currentTemp = "";
	public String secondaryText = "";
	public List dayWeathers;
	public String scale = "";
	
	private static WeatherInfo instance;
	
	public static WeatherInfo getInstance(){
		if(instance == null){
			instance = new WeatherInfo();
		}
		
		return instance;
	}
	
	
	public WeatherInfo parseWeather(String jsonString){
		WeatherInfo info = new WeatherInfo();
		try {
			JSONObject json = new JSONObject(jsonString);
			// secondaryText is not read here and stays "".
			info.currentTemp = json.getString("CurrentT");
			info.scale = json.getString("Scale");
			info.dayWeathers = WeatherForecast.parseList(json.getString("Dayweathers"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	
	/**
	 * Refresh the WeatherInfo.
	 */
	public void refresh(){
		JsonBuilder json = new JsonBuilder();
		json.put("days", "5");
		// Asks for five days by posting {"days":"5"} to the getWeather endpoint under the
		// configured icsUrl.
		String jsonString = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/getWeather", json.toString());
		// A null reply keeps the old instance. Otherwise the shared instance is replaced, so
		// references taken earlier from getInstance still show old data and callers must call
		// getInstance again.
		if(jsonString != null){
			instance = parseWeather(jsonString);
		}
	}

}
