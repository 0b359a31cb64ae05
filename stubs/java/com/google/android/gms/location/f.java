/*
 * Stand-in for Google Play services' LocationClient (2013 API), under the name the app uses; Maven
 * Central does not serve it. connect() answers with onConnected on the main thread. Geofences
 * added through any client are kept for the whole device (process); a mock location set through a
 * client in mock mode is checked against them, and each fence entered or left sends its
 * PendingIntent an intent whose transition c(Intent) reads. A fence added while the last location
 * is already inside it sends an enter at once.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.common.c_2;
import com.google.android.gms.common.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class f {
	/** Intent extra holding the transition: 1 entered, 2 exited. */
	public static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
	/** Intent extra holding an error code, on intents that report an error. */
	public static final String EXTRA_ERROR_CODE = "gms_error_code";

	/** Every geofence added and not yet expired, for the whole device. */
	public static final List<Geofence> geofences = new ArrayList<Geofence>();
	/** The last location set, or null. */
	private static Location lastLocation;

	private final Context context;
	private final c_2 connectionCallbacks;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private boolean mockMode;

	public f(Context context, c_2 connectionCallbacks, d connectionFailedListener) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.connectionCallbacks = connectionCallbacks;
	}

	/**
	 * connect(): onConnected follows on the main thread.
	 */
	public void a() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				connected = true;
				connectionCallbacks.a(null);
			}
		});
	}

	/**
	 * disconnect(): ends mock mode; added geofences stay.
	 */
	public void b() {
		connected = false;
		mockMode = false;
	}

	/**
	 * setMockMode(boolean). Throws SecurityException while mock locations are not allowed in the
	 * device's settings.
	 */
	public void a(boolean enabled) {
		checkConnected();
		if (enabled && Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) == 0) {
			throw new SecurityException("Mock locations are not allowed in the settings");
		}
		mockMode = enabled;
	}

	/**
	 * setMockLocation(Location): needs mock mode; the geofences see the new location at once.
	 */
	public void a(Location location) {
		checkConnected();
		if (!mockMode) {
			throw new IllegalStateException("Mock mode is not on");
		}
		synchronized (geofences) {
			lastLocation = new Location(location);
			for (Geofence geofence : new ArrayList<Geofence>(geofences)) {
				check(geofence);
			}
		}
	}

	/**
	 * addGeofences(geofences, pendingIntent, listener): a fence with the request id of one already
	 * added replaces it. The listener hears status 0 on the main thread.
	 */
	public void a(List added, PendingIntent pendingIntent, final g listener) {
		checkConnected();
		final String[] ids = new String[added.size()];
		synchronized (geofences) {
			for (int i = 0; i < ids.length; i++) {
				Geofence geofence = (Geofence) added.get(i);
				ids[i] = geofence.requestId;
				for (Iterator<Geofence> it = geofences.iterator(); it.hasNext(); ) {
					if (it.next().requestId.equals(geofence.requestId)) {
						it.remove();
					}
				}
				geofence.pendingIntent = pendingIntent;
				geofence.inside = null;
				geofences.add(geofence);
			}
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.a(0, ids);
			}
		});
		synchronized (geofences) {
			for (int i = 0; i < added.size(); i++) {
				check((Geofence) added.get(i));
			}
		}
	}

	/**
	 * hasError(intent).
	 */
	public static boolean a(Intent intent) {
		return intent.hasExtra(EXTRA_ERROR_CODE);
	}

	/**
	 * getErrorCode(intent), or -1.
	 */
	public static int b(Intent intent) {
		return intent.getIntExtra(EXTRA_ERROR_CODE, -1);
	}

	/**
	 * getGeofenceTransition(intent), or -1.
	 */
	public static int c(Intent intent) {
		return intent.getIntExtra(EXTRA_TRANSITION, -1);
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
		}
	}

	/**
	 * Drops the fence if it has expired, else sends the transition, if any, from its last state to
	 * where lastLocation is.
	 */
	private void check(Geofence geofence) {
		if (geofence.expirationTime >= 0 && SystemClock.elapsedRealtime() >= geofence.expirationTime) {
			geofences.remove(geofence);
			return;
		}
		if (lastLocation == null) {
			return;
		}
		float[] distance = new float[1];
		Location.distanceBetween(geofence.latitude, geofence.longitude, lastLocation.getLatitude(), lastLocation.getLongitude(), distance);
		boolean inside = distance[0] <= geofence.radius;
		int transition = 0;
		if (inside && !Boolean.TRUE.equals(geofence.inside)) {
			transition = 1;
		} else if (!inside && Boolean.TRUE.equals(geofence.inside)) {
			transition = 2;
		}
		geofence.inside = inside;
		if (transition != 0 && (geofence.transitionTypes & transition) != 0) {
			try {
				geofence.pendingIntent.send(context, 0, new Intent().putExtra(EXTRA_TRANSITION, transition));
			} catch (PendingIntent.CanceledException e) {
				geofences.remove(geofence);
			}
		}
	}
}
