/*
 * Carries the coordinates for one setTestLocation call until its client calls back. a(Bundle)
 * calls client with the location from createMockLocation and posts a notification if any of those
 * calls throws SecurityException; a() clears manager.testLocationClient.
 */
package com.tornelia.icedroidplus.core.global.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.global.support.Logger;

class TestLocationConnectionCallbacks implements com.google.android.gms.common.c_2 {
	final GeofenceLocationManager manager;
	final double latitude;
	final double longitude;
	final float accuracy;
	final Context context;
	/** The client this request was built with, which sets the mock location once it is connected. */
	com.google.android.gms.location.f client;

	TestLocationConnectionCallbacks(GeofenceLocationManager manager, double latitude, double longitude, float accuracy, Context context) {
		this.manager = manager;
		this.latitude = latitude;
		this.longitude = longitude;
		this.accuracy = accuracy;
		this.context = context;
	}

	@Override
	public void a() {
		manager.testLocationClient = null;
	}

	@Override
	public void a(Bundle bundle) {
		// A SecurityException from any of the three client calls skips the ones after it and shows
		// the notification instead.
		try {
			client.a(true);
			client.a(manager.createMockLocation(latitude, longitude, accuracy));
			client.b();
		}
		catch (SecurityException ex) {
			ex.printStackTrace();
			// Create notification
			Notification.Builder notificationBuilder = new Notification.Builder(context);
			notificationBuilder.setSmallIcon(DrawableResources.icon);
			notificationBuilder.setContentTitle("Configuration Error");
			notificationBuilder.setContentText("Please enable mock locations.");
			notificationBuilder.setAutoCancel(true);
			Notification.BigTextStyle bigText = new Notification.BigTextStyle();
			bigText.bigText("Please enable mock locations in the developer options.");
			notificationBuilder.setStyle(bigText);
			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Notification id 0, so a repeated failure replaces the earlier notice instead of
			// adding another.
			notificationManager.notify(0, notificationBuilder.build());
		}
		// Logged after the try block, so this line appears even when the mock location was
		// refused.
		Logger.debug("IceLocationManager", ">>> test location set to lat: " + latitude + ", lng: " + longitude + ", acc: " + accuracy + " <<<");
	}
}
