/*
 * Stand-in for Google Play services' MarkerOptions (2013 API), which Maven Central does not serve,
 * with the member names the app calls.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;
	BitmapDescriptor icon;
	boolean draggable;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	/**
	 * draggable(boolean).
	 */
	public MarkerOptions a(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	/**
	 * title(String).
	 */
	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	/**
	 * snippet(String).
	 */
	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}

	/**
	 * Called on each route's start marker after its title and snippet; the stand-in's markers
	 * need nothing more from it.
	 */
	public MarkerOptions f() {
		return this;
	}

	/**
	 * getPosition().
	 */
	public LatLng c() {
		return position;
	}
}
