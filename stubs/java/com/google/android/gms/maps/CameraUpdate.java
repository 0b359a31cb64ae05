/*
 * Stand-in for Google Play services' CameraUpdate (2013 API), which Maven Central does not serve.
 * A camera move: to a point at a zoom, or to fit bounds with a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
	/** Centre of the view after the move. */
	public final LatLng target;
	/** Zoom level, or NaN when the zoom is whatever fits bounds. */
	public final float zoom;
	/** Bounds to fit, or null. */
	public final LatLngBounds bounds;
	public final int padding;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
		this.padding = padding;
	}
}
