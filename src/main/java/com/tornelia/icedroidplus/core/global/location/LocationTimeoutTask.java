/*
 * Runs on the Timer's background thread ten seconds after startLocationRequest. It unregisters
 * both listeners, reads last-known fixes only from providers flagged enabled, and reports exactly
 * one result, possibly null, to manager.locationCallback.
 */
package com.tornelia.icedroidplus.core.global.location;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
	final GeofenceLocationManager manager;

	LocationTimeoutTask(GeofenceLocationManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.locationManager.removeUpdates(manager.gpsListener);
		manager.locationManager.removeUpdates(manager.networkListener);

		Location gpsLocation = null;
		Location networkLocation = null;

		if (manager.gpsEnabled) gpsLocation = manager.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (manager.networkEnabled) networkLocation = manager.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		// With both fixes the newer one by getTime wins; on equal times the network fix is
		// reported. Null goes out when no enabled provider has a fix.
		if (gpsLocation != null && networkLocation != null) {
			if (gpsLocation.getTime() > networkLocation.getTime()) manager.locationCallback.onLocationResult(gpsLocation);
			else manager.locationCallback.onLocationResult(networkLocation);
		}
		else if (gpsLocation != null) manager.locationCallback.onLocationResult(gpsLocation);
		else if (networkLocation != null) manager.locationCallback.onLocationResult(networkLocation);
		else manager.locationCallback.onLocationResult(null);
	}
}
