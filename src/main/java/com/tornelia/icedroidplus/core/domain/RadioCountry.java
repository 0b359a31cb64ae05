package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

public class RadioCountry {
	public String name;
	public List<RadioStation> stations;
	
	/**
	 * Never returns null; on a b_2 the countries parsed before it are kept.
	 */
	public static List<RadioCountry> parseList(String jsonData) {
		List<RadioCountry> items = new ArrayList<RadioCountry>();
		try {
			a_2 data = new a_2(jsonData);
			for(int i=0; i<data.a(); i++) {
				c_2 json = data.d(i);
				RadioCountry item = new RadioCountry();
				// "<radioLabel.France.title>" becomes "France"; names without those markers pass
				// through unchanged.
				item.name = json.g("country").replace("<radioLabel.", "").replace(".title>", "");
				item.stations = RadioStation.parseList(json.g("stations"));
				Collections.sort(item.stations, new RadioStationComparator());
				items.add(item);
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return items;
	}
}
