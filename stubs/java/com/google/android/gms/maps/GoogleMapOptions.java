/*
 * Stand-in for Google Play services' GoogleMapOptions (2013 API), which Maven Central does not
 * serve. Holds the two options the app sets, under the names it calls them by.
 */
package com.google.android.gms.maps;

public class GoogleMapOptions {
	public boolean rotateGesturesEnabled = true;
	public boolean zoomControlsEnabled = true;

	/**
	 * rotateGesturesEnabled(boolean).
	 */
	public GoogleMapOptions h(boolean enabled) {
		rotateGesturesEnabled = enabled;
		return this;
	}

	/**
	 * zoomControlsEnabled(boolean).
	 */
	public GoogleMapOptions c(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}
}
