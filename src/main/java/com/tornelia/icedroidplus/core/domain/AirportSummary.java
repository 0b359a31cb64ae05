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
	 * Reads the same keys as AirportInfo2.parse. Never returns null, and a failed read leaves that
	 * field and later fields null.
	 */
	public static AirportSummary parse(String o) {
		AirportSummary airport = new AirportSummary();
		try {
			JSONObject obj = new JSONObject(o);
			airport.airportCode = obj.getString("AirportCode");
			airport.faaCode = obj.getString("FAACode");
			airport.iataCode = obj.getString("IATACode");
			airport.icaoCode = obj.getString("ICAOCode");
			airport.name = obj.getString("Name");
			airport.city = obj.getString("City");
			airport.state = obj.getString("State");
			airport.country = obj.getString("Country");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return airport;
	}
}
