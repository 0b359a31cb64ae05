package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class AirlineInfo {
	public String airlineCode, iataCode, icaoCode, name;
	/**
	 * Never returns null. If a read fails, that field and later fields stay null.
	 */
	public static AirlineInfo parse(String o) {
		AirlineInfo airline = new AirlineInfo();
		try {
			JSONObject obj = new JSONObject(o);
			airline.airlineCode = obj.getString("AirlineCode");
			airline.iataCode = obj.getString("IATACode");
			airline.icaoCode = obj.getString("ICAOCode");
			airline.name = obj.getString("Name");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return airline;
	}
}
