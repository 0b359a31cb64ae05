/*
 * Stand-in for Google Play services' GooglePlayServicesClient.ConnectionCallbacks (2013 API),
 * under the name the app uses; Maven Central does not serve it.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface c_2 {
	/**
	 * onConnected(connectionHint).
	 */
	void a(Bundle connectionHint);

	/**
	 * onDisconnected().
	 */
	void a();
}
