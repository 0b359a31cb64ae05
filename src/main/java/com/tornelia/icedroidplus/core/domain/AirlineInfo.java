package com.tornelia.icedroidplus.core.domain;

public class AirlineInfo {
	public String airlineCode, iataCode, icaoCode, name;
	/**
	 * Never returns null. If a read fails, that field and later fields stay null.
	 */
	public static AirlineInfo parse(String o) {
		AirlineInfo airline = new AirlineInfo();
		try {
			c.d.c_2 obj = new c.d.c_2(o);
			airline.airlineCode = obj.g("AirlineCode");
			airline.iataCode = obj.g("IATACode");
			airline.icaoCode = obj.g("ICAOCode");
			airline.name = obj.g("Name");
		}
		catch (c.d.b_2 e) {
			e.printStackTrace();
		}
		return airline;
	}
}
