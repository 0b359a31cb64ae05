/*
 * Stand-in for Google Play services' LocationClient.OnAddGeofencesResultListener (2013 API), under
 * the name the app uses; Maven Central does not serve it.
 */
package com.google.android.gms.location;

public interface g {
	/**
	 * onAddGeofencesResult(statusCode, geofenceRequestIds); status 0 is success.
	 */
	void a(int statusCode, String[] geofenceRequestIds);
}
