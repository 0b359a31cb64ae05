/*
 * Parses a JSON array of genres, each holding a label-wrapped name and a station array, into
 * RadioGenre objects with stations sorted by name, ignoring case.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioGenre {
	public String name;
	public List<RadioStation> stations;
	
	/**
	 * Never returns null; on a JSONException the genres parsed before it are kept.
	 */
	public static List<RadioGenre> parseList(String jsonData) {
		List<RadioGenre> items = new ArrayList<RadioGenre>();
		try {
			JSONArray data = new JSONArray(jsonData);
			for(int i=0; i<data.length(); i++) {
				JSONObject json = data.getJSONObject(i);
				RadioGenre item = new RadioGenre();
				// Removing the prefix and suffix reduces "<radioLabel.Jazz.title>" to "Jazz".
				item.name = json.getString("genre").replace("<radioLabel.", "").replace(".title>", "");
				item.stations = RadioStation.parseList(json.getString("stations"));
				// Each genre's stations are sorted before the genre is added to items, so earlier
				// genres stay ordered if a later one fails.
				Collections.sort(item.stations, new RadioStationNameComparator());
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return items;
	}
}
