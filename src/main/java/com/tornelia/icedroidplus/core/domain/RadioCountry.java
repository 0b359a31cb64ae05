/*
 * Parses a JSON array of countries, each with a label-wrapped name and its stations, into
 * RadioCountry objects whose stations are sorted by name, ignoring case.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioCountry {
	public String name;
	public List<RadioStation> stations;
	
	/**
	 * Never returns null; on a JSONException the countries parsed before it are kept.
	 */
	public static List<RadioCountry> parseList(String jsonData) {
		List<RadioCountry> items = new ArrayList<RadioCountry>();
		try {
			JSONArray data = new JSONArray(jsonData);
			for(int i=0; i<data.length(); i++) {
				JSONObject json = data.getJSONObject(i);
				RadioCountry item = new RadioCountry();
				// Removing the prefix and suffix turns "<radioLabel.France.title>" into "France".
				item.name = json.getString("country").replace("<radioLabel.", "").replace(".title>", "");
				item.stations = RadioStation.parseList(json.getString("stations"));
				// Each country's stations are sorted before the country is added, so every kept
				// list is ordered even if a later country fails.
				Collections.sort(item.stations, new RadioStationComparator());
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return items;
	}
}
