package com.tornelia.icedroidplus.core.global.location;

import com.tornelia.icedroidplus.core.global.support.Logger;

/**
 * Called with a status code and request ids after the add. Only the success case is logged.
 */
class GeofenceAddedListener implements com.google.android.gms.location.g {
	final GeofenceConnectionCallbacks callbacks;

	GeofenceAddedListener(GeofenceConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void a(int statusCode, String[] geofenceRequestIds) {
		// Status code 0 means success
		if (statusCode == 0)
			Logger.debug("IceLocationManager", ">>> geofence added at lat: " + callbacks.location.getLatitude() + ", lng: " + callbacks.location.getLongitude() + ", rad: " + callbacks.location.getAccuracy() + " <<<");
		// Runs for every status code, not only success, on the client that added the geofences.
		callbacks.client.b();
	}
}
