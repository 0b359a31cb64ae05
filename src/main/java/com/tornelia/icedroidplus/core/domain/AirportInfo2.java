package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class AirportInfo2 {
	public String airportCode, faaCode, iataCode, icaoCode, name, city, state,
			country;

	/**
	 * Never returns null. A failed read leaves that field and every later field null.
	 */
	public static AirportInfo2 parse(String o) {
		AirportInfo2 airport = new AirportInfo2();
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
