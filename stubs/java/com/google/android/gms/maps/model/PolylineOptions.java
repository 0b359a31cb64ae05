/*
 * Stand-in for Google Play services' PolylineOptions (2013 API), which Maven Central does not
 * serve: the points, colour and width of a line on the map.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	public final List<LatLng> points = new ArrayList<LatLng>();
	public int color = 0xff000000;
	public float width = 10.0f;

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	/**
	 * width(float), in pixels.
	 */
	public PolylineOptions a(float width) {
		this.width = width;
		return this;
	}
}
