/*
 * Stand-in for Google Play services' GooglePlayServicesClient.OnConnectionFailedListener (2013
 * API), under the name the app uses; Maven Central does not serve it.
 */
package com.google.android.gms.common;

public interface d {
	/**
	 * onConnectionFailed(result).
	 */
	void a(a_2 result);
}
