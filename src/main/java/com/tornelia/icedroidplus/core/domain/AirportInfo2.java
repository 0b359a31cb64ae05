/*
 * Builds an airport record from JSON object text by reading eight string keys, from AirportCode
 * through Country, into the public fields.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportInfo2 {
	public String airportCode, faaCode, iataCode, icaoCode, name, city, state,
			country;

	public static AirportInfo2 parse(String jsonText) {
		AirportInfo2 airport = new AirportInfo2();
		try {
			JSONObject json = new JSONObject(jsonText);
			airport.airportCode = json.getString("AirportCode");
			airport.faaCode = json.getString("FAACode");
			airport.iataCode = json.getString("IATACode");
			airport.icaoCode = json.getString("ICAOCode");
			airport.name = json.getString("Name");
			airport.city = json.getString("City");
			airport.state = json.getString("State");
			airport.country = json.getString("Country");
		}
		catch (JSONException e) {
			// A JSONException from bad text or a missing key is printed, not thrown, and the
			// partly filled airport is still returned.
			e.printStackTrace();
		}
		return airport;
	}
}
