package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioStation {
	public String name;
	public String link;
	public String format;
	
	/**
	 * Never returns null; a JSONException ends parsing but keeps the stations added before it. Stations stay
	 * in input order here.
	 */
	public static List<RadioStation> parseList(String jsonData) {
		List<RadioStation> radios = new ArrayList<RadioStation>();
		try {
			JSONArray data = new JSONArray(jsonData);
			for(int i=0; i<data.length(); i++) {
				JSONObject json = data.getJSONObject(i);
				RadioStation radio = new RadioStation();
				radio.name = json.getString("name");
				radio.link = json.getString("link");
				radio.format = json.getString("format");
				radios.add(radio);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return radios;
	}
}
