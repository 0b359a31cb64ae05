package com.tornelia.icedroidplus.core.domain;

public class AirportInfo2 {
	public String airportCode, faaCode, iataCode, icaoCode, name, city, state,
			country;

	/**
	 * Never returns null. A failed read leaves that field and every later field null.
	 */
	public static AirportInfo2 parse(String o) {
		AirportInfo2 airport = new AirportInfo2();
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
