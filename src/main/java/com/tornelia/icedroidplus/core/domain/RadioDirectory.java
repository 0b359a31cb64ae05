package com.tornelia.icedroidplus.core.domain;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioDirectory {
	public List<RadioGenre> genres;
	public List<RadioCountry> countries;
	
	/**
	 * Always returns a directory; a JSONException before an assignment leaves genres or countries null. Both
	 * lists are sorted by name, ignoring case.
	 */
	public static RadioDirectory parse(String jsonData) {
		RadioDirectory directory = new RadioDirectory();
		try {
			JSONObject data = (new JSONObject(jsonData)).getJSONObject("radio");
			directory.genres = RadioGenre.parseList(data.getString("genres"));
			Collections.sort(directory.genres, new RadioGenreComparator());
			directory.countries = RadioCountry.parseList(data.getString("countries"));
			Collections.sort(directory.countries, new RadioCountryComparator());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return directory;
	}
}
