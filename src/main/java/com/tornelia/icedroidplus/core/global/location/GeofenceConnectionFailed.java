/*
 * Passed as the connection-failure listener when addGeofence builds geofenceClient; it holds the
 * manager that created it.
 */
package com.tornelia.icedroidplus.core.global.location;

class GeofenceConnectionFailed implements com.google.android.gms.common.d {
	final GeofenceLocationManager manager;

	GeofenceConnectionFailed(GeofenceLocationManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(com.google.android.gms.common.a_2 result) {
	}
}
