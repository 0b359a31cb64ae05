package com.tornelia.icedroidplus.core.domain;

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
			c.d.c_2 obj = new c.d.c_2(o);
			airport.airportCode = obj.g("AirportCode");
			airport.faaCode = obj.g("FAACode");
			airport.iataCode = obj.g("IATACode");
			airport.icaoCode = obj.g("ICAOCode");
			airport.name = obj.g("Name");
			airport.city = obj.g("City");
			airport.state = obj.g("State");
			airport.country = obj.g("Country");
		}
		catch (c.d.b_2 e) {
			e.printStackTrace();
		}
		return airport;
	}
}
