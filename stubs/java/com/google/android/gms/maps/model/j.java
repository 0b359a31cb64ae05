/*
 * Stand-in for Google Play services' Marker (2013 API), under the name the app uses; Maven Central
 * does not serve it. A marker put on a GoogleMap stand-in, made from its options.
 */
package com.google.android.gms.maps.model;

public final class j {
	public final MarkerOptions options;

	public j(MarkerOptions options) {
		this.options = options;
	}

	/**
	 * getTitle().
	 */
	public String a() {
		return options.title;
	}

	/**
	 * getSnippet().
	 */
	public String b() {
		return options.snippet;
	}
}
