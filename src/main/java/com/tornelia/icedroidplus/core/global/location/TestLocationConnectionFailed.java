/*
 * Passed as the connection-failure listener when setTestLocation builds testLocationClient; it
 * holds the manager that created it.
 */
package com.tornelia.icedroidplus.core.global.location;

class TestLocationConnectionFailed implements com.google.android.gms.common.d {
	final GeofenceLocationManager manager;

	TestLocationConnectionFailed(GeofenceLocationManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(com.google.android.gms.common.a_2 result) {
	}
}
