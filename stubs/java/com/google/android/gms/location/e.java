/*
 * Stand-in for Google Play services' Geofence.Builder (2013 API), under the name the app uses;
 * Maven Central does not serve it.
 */
package com.google.android.gms.location;

import android.os.SystemClock;

public class e {
	private String requestId;
	private int transitionTypes;
	private long expirationDuration = -1;
	private double latitude;
	private double longitude;
	private float radius;

	/**
	 * setTransitionTypes(int): a mask of Geofence.GEOFENCE_TRANSITION_ENTER (1) and _EXIT (2).
	 */
	public e a(int transitionTypes) {
		this.transitionTypes = transitionTypes;
		return this;
	}

	/**
	 * setExpirationDuration(long): milliseconds from now, or -1 for never.
	 */
	public e a(long durationMillis) {
		expirationDuration = durationMillis;
		return this;
	}

	/**
	 * setCircularRegion(latitude, longitude, radius in metres).
	 */
	public e a(double latitude, double longitude, float radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		return this;
	}

	/**
	 * setRequestId(String).
	 */
	public e a(String requestId) {
		this.requestId = requestId;
		return this;
	}

	/**
	 * build().
	 */
	public Geofence a() {
		long expirationTime = expirationDuration < 0 ? -1 : SystemClock.elapsedRealtime() + expirationDuration;
		return new Geofence(requestId, latitude, longitude, radius, transitionTypes, expirationTime);
	}
}
