/*
 * Builds an airline record from JSON object text by reading four string fields with getString.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class AirlineInfo {
	public String airlineCode, iataCode, icaoCode, name;
	public static AirlineInfo parse(String jsonText) {
		AirlineInfo airline = new AirlineInfo();
		try {
			JSONObject json = new JSONObject(jsonText);
			airline.airlineCode = json.getString("AirlineCode");
			airline.iataCode = json.getString("IATACode");
			airline.icaoCode = json.getString("ICAOCode");
			airline.name = json.getString("Name");
		}
		catch (JSONException e) {
			// A JSONException stops the reads at the failing key, so the fields read before it
			// stay set and the rest stay null; the object is still returned.
			e.printStackTrace();
		}
		return airline;
	}
}
