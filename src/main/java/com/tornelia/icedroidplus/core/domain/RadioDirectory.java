package com.tornelia.icedroidplus.core.domain;

import java.util.Collections;
import java.util.List;

import c.d.b_2;
import c.d.c_2;

public class RadioDirectory {
	public List<RadioGenre> genres;
	public List<RadioCountry> countries;
	
	/**
	 * Always returns a directory; a b_2 before an assignment leaves genres or countries null. Both
	 * lists are sorted by name, ignoring case.
	 */
	public static RadioDirectory parse(String jsonData) {
		RadioDirectory directory = new RadioDirectory();
		try {
			c_2 data = (new c_2(jsonData)).f("radio");
			directory.genres = RadioGenre.parseList(data.g("genres"));
			Collections.sort(directory.genres, new RadioGenreComparator());
			directory.countries = RadioCountry.parseList(data.g("countries"));
			Collections.sort(directory.countries, new RadioCountryComparator());
		} catch (b_2 e) {
			e.printStackTrace();
		}
		return directory;
	}
}
