/*
 * Stand-in for Google Play services' Geofence (2013 API), which Maven Central does not serve: a
 * circular region, with what the LocationClient stand-in (f) keeps for it once it is added.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

public final class Geofence {
	public final String requestId;
	public final double latitude;
	public final double longitude;
	public final float radius;
	public final int transitionTypes;
	/** SystemClock.elapsedRealtime() at which the fence ends, or -1 for never. */
	public final long expirationTime;

	/** Where transitions are sent once added. */
	PendingIntent pendingIntent;
	/** Whether the last location was inside, or null before any location was known. */
	Boolean inside;

	Geofence(String requestId, double latitude, double longitude, float radius, int transitionTypes, long expirationTime) {
		this.requestId = requestId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.transitionTypes = transitionTypes;
		this.expirationTime = expirationTime;
	}
}
