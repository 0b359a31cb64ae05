/*
 * Stand-in for Google Play services' BitmapDescriptorFactory (2013 API), which Maven Central does
 * not serve.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
	public static final float HUE_GREEN = 120.0f;

	private BitmapDescriptorFactory() {
	}

	/**
	 * The default marker drawn in the given hue (0 to 360 on the colour wheel).
	 */
	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
