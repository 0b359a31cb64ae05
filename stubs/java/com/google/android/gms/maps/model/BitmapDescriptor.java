/*
 * Stand-in for Google Play services' BitmapDescriptor (2013 API), which Maven Central does not
 * serve: a marker icon, here the default marker in a hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
