package com.tornelia.icedroidplus.core.global.location;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Keeps the geofence request until the geofence client calls back. a(Bundle) adds the geofences
 * with the PendingIntent through that client, and a() clears manager.geofenceClient.
 */
class GeofenceConnectionCallbacks implements com.google.android.gms.common.c_2 {
	final GeofenceLocationManager manager;
	final List geofences;
	final PendingIntent pendingIntent;
	final Location location;
	/** The client this request was built with, which adds the geofences once it is connected. */
	com.google.android.gms.location.f client;

	GeofenceConnectionCallbacks(GeofenceLocationManager manager, List geofences, PendingIntent pendingIntent, Location location) {
		this.manager = manager;
		this.geofences = geofences;
		this.pendingIntent = pendingIntent;
		this.location = location;
	}

	@Override
	public void a() {
		manager.geofenceClient = null;
	}

	@Override
	public void a(Bundle bundle) {
		client.a(geofences, pendingIntent, new GeofenceAddedListener(this));
	}
}
