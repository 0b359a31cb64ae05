/*
 * Lazily created singleton that registers geofences, pushes mock locations and takes a one-shot
 * device location fix. addGeofence and setTestLocation each build a client around a callbacks
 * object and store it in geofenceClient or testLocationClient; the callbacks do the work later and
 * null that field in a(). startLocationRequest registers GPS and network listeners and schedules
 * LocationTimeoutTask, which removes them, chooses a fix and hands it to locationCallback. Fields
 * are package-visible so those helper classes can read and write them.
 */
package com.tornelia.icedroidplus.core.global.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.location.GeofenceIntentService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GeofenceLocationManager {
	private static GeofenceLocationManager instance;

	/**
	 * Set by addGeofence and set back to null by GeofenceConnectionCallbacks.a().
	 */
	com.google.android.gms.location.f geofenceClient;
	/**
	 * Set by setTestLocation and set back to null by TestLocationConnectionCallbacks.a().
	 */
	com.google.android.gms.location.f testLocationClient;

	/**
	 * Fetched from the context on the first startLocationRequest and kept for later calls and for
	 * LocationTimeoutTask.
	 */
	LocationManager locationManager;
	/**
	 * LocationTimeoutTask reads this field when it fires, not when it is scheduled, so it holds
	 * the callback of the latest request.
	 */
	LocationResultCallback locationCallback;
	Timer timer;
	/**
	 * Provider states from the latest startLocationRequest; LocationTimeoutTask asks only the
	 * providers flagged true for a last-known fix.
	 */
	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	/**
	 * Kept as fields so the timeout task can unregister the same listener instances that were
	 * registered.
	 */
	LocationListener gpsListener = new GpsLocationListener(this);
	LocationListener networkListener = new NetworkLocationListener(this);

	public static GeofenceLocationManager getInstance() {
		if (instance == null) instance = new GeofenceLocationManager();
		return instance;
	}

	/**
	 * Unlike createLocation it applies no range checks. If the reflective makeComplete call fails,
	 * the stack trace is printed and the location is returned without it.
	 */
	final Location createMockLocation(double latitude, double longitude, float accuracy) {
		Location location = new Location("flp");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(accuracy);

		// makeComplete is not public API, so it is called through reflection
		try {
			Method makeComplete = Location.class.getMethod("makeComplete");
			makeComplete.invoke(location);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return location;
	}

	/**
	 * Returns null when isValidLocation rejects the values, for example latitude 91 or accuracy 0;
	 * addGeofence does nothing for a null location.
	 */
	public Location createLocation(double latitude, double longitude, float accuracy) {
		Location location = null;

		if (isValidLocation(latitude, longitude, accuracy)) {
			location = new Location("flp");
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			location.setAccuracy(accuracy);
		}

		return location;
	}

	/**
	 * Each call replaces testLocationClient. The mock location is pushed later, from
	 * TestLocationConnectionCallbacks.a(Bundle), through the client made here.
	 */
	public void setTestLocation(Context context, double latitude, double longitude, float accuracy) {
		// The callbacks object has to exist before the client, which takes it in its constructor.
		TestLocationConnectionCallbacks callbacks = new TestLocationConnectionCallbacks(this, latitude, longitude, accuracy, context);
		testLocationClient = new com.google.android.gms.location.f(
				context,
				callbacks,
				new TestLocationConnectionFailed(this)
		);
		// Assigned back here because the callbacks were created first and read client in
		// a(Bundle).
		callbacks.client = testLocationClient;
		testLocationClient.a();
	}

	public void addGeofence(Context context, Location location, String requestId) {
		if (location != null) {
			com.google.android.gms.location.e geofence = new com.google.android.gms.location.e();
			// Enter and exit transitions
			geofence.a(3);
			// Never expires
			geofence.a(-1L);
			geofence.a(location.getLatitude(), location.getLongitude(), location.getAccuracy());
			geofence.a(requestId);

			// A single geofence is added per call, built from the location's latitude, longitude
			// and accuracy.
			List geofences = new ArrayList<>();
			geofences.add(geofence.a());

			int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
			// Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same
			// PendingIntent to GeofenceIntentService, updating its extras instead of creating a
			// new one.
			PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, GeofenceIntentService.class), pendingFlags);

			// Replaces geofenceClient. The geofences are added from
			// GeofenceConnectionCallbacks.a(Bundle), through the client made here.
			GeofenceConnectionCallbacks callbacks = new GeofenceConnectionCallbacks(this, geofences, pendingIntent, location);
			geofenceClient = new com.google.android.gms.location.f(
					context,
					callbacks,
					new GeofenceConnectionFailed(this)
			);
			// Assigned back for the same reason as in setTestLocation: the callbacks read client
			// in a(Bundle).
			callbacks.client = geofenceClient;
			geofenceClient.a();
		}
	}

	/**
	 * Returns false and reports null right away when neither provider is enabled; otherwise
	 * returns true, and the result arrives when LocationTimeoutTask runs.
	 */
	public boolean startLocationRequest(Context context, LocationResultCallback callback) {
		boolean started = false;
		locationCallback = callback;

		if (locationManager == null) locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

		// Check enabled state
		try { gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); }
		catch (Exception ex) { Logger.debug("IceLocationManager", "GPS is disabled for this device."); }
		try { networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); }
		catch (Exception ex) { Logger.debug("IceLocationManager", "Network is disabled for this device."); }

		// A provider check that throws leaves its flag at the value from the previous call, which
		// is false on the first call.
		if (!gpsEnabled && !networkEnabled) {
			if (callback != null) callback.onLocationResult(null);
		}
		else {
			// Minimum time 0 and distance 0 request updates as often as the provider delivers
			// them, until the timeout removes the listeners.
			if (gpsEnabled) locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
			if (networkEnabled) locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

			LocationTimeoutTask locationTimeout = new LocationTimeoutTask(this);
			timer = new Timer();
			// 10000 ms: the result is chosen ten seconds after the request starts.
			timer.schedule(locationTimeout, 10000);
			started = true;
		}

		return started;
	}

	/**
	 * Inclusive ranges, latitude -90 to 90 and longitude -180 to 180; accuracy must be strictly
	 * positive, so 0 fails.
	 */
	public boolean isValidLocation(double latitude, double longitude, float accuracy) {
		return (latitude >= -90 && latitude <= 90) && (longitude >= -180 && longitude <= 180) && (accuracy > 0);
	}
}
