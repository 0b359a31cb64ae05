package com.tornelia.icedroidplus.core.global.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the first fix of startLocationRequest: stops the timeout and both providers' updates,
 * then reports the fix. NetworkLocationListener does the same for the network provider.
 */
class GpsLocationListener implements LocationListener {
	final GeofenceLocationManager manager;

	GpsLocationListener(GeofenceLocationManager manager) {
		this.manager = manager;
	}

	@Override
	public void onLocationChanged(Location location) {
		manager.timer.cancel();
		manager.locationManager.removeUpdates(manager.gpsListener);
		manager.locationManager.removeUpdates(manager.networkListener);
		manager.locationCallback.onLocationResult(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
