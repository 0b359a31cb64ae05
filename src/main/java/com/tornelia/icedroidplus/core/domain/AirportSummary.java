/*
 * Reads the same eight airport keys as AirportInfo2 from JSON object text into one field each, so
 * both types accept the same input.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportSummary {
	public String airportCode;
	public String faaCode;
	public String iataCode;
	public String icaoCode;
	public String name;
	public String city;
	public String state;
	public String country;

	/**
	 * Always returns a new object. Keys are read in field order, so a missing key such as City
	 * leaves city, state and country null while airportCode to name keep their values.
	 */
	public static AirportSummary parse(String jsonText) {
		AirportSummary airport = new AirportSummary();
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
			e.printStackTrace();
		}
		return airport;
	}
}
