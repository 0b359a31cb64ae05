package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

public class RadioStation {
	public String name;
	public String link;
	public String format;
	
	/**
	 * Never returns null; a b_2 ends parsing but keeps the stations added before it. Stations stay
	 * in input order here.
	 */
	public static List<RadioStation> parseList(String jsonData) {
		List<RadioStation> radios = new ArrayList<RadioStation>();
		try {
			a_2 data = new a_2(jsonData);
			for(int i=0; i<data.a(); i++) {
				c_2 json = data.d(i);
				RadioStation radio = new RadioStation();
				radio.name = json.g("name");
				radio.link = json.g("link");
				radio.format = json.g("format");
				radios.add(radio);
			}
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return radios;
	}
}
