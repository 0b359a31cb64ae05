package com.tornelia.icedroidplus.core.global.location;

/**
 * Takes the first network fix of startLocationRequest, as GpsLocationListener does for GPS.
 */
class NetworkLocationListener extends GpsLocationListener {
	NetworkLocationListener(GeofenceLocationManager manager) {
		super(manager);
	}
}
