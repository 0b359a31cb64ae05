/*
 * Tests the hotel geofence and the reminder tied to it. The first test launches a debuggable
 * public-venue build with mock locations allowed and waits for a fence and a push registration. It
 * then sends location_test broadcasts inside and then outside the fence, and checks that the
 * OnPropertyICEPushDevice requests report onProperty true and then false with the stored
 * registration id. Its last part adds fences and test locations through GeofenceLocationManager
 * before a client connects. The second test sends the same broadcast with the last-reminder time
 * set 71 and then 72 hours back. Requests pile up in the server's received list during a test, so
 * told(n) reads the n-th one.
 */
package com.tornelia.icedroidplus.utility.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.f;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.broadcast.BroadcastActions;
import com.tornelia.icedroidplus.core.global.location.GeofenceLocationManager;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel's geofence on a guest's phone: entering and leaving it tell the hotel, and the "use
 * the app" reminder comes at most every 72 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
		System.setProperty("gcm.stub.url", host.server.baseUrl());
		// The location stand-in keeps its fences for the whole device; this device starts without.
		f.geofences.clear();
	}

	@After
	public void stop() {
		// System properties last for the whole JVM, so this one is cleared once each test ends.
		System.clearProperty("gcm.stub.url");
		host.stop();
	}

	/** Runs the app, and the services it asks for, until the hotel has been told this many times. */
	private JSONObject told(int times) throws Exception {
		// Steps the app and starts the services it asks for, since nothing starts them otherwise.
		// It stops after 30 s or once enough requests have arrived, then parses the times-th
		// request body. If fewer arrive, told.get throws instead of returning.
		List<String> told = host.server.received("IceService.asmx/OnPropertyICEPushDevice");
		for (long end = System.currentTimeMillis() + 30000; told.size() < times && System.currentTimeMillis() < end; told = host.server.received("IceService.asmx/OnPropertyICEPushDevice")) {
			host.step();
			host.startServices();
		}
		return new JSONObject(told.get(times - 1));
	}

	/** A location_test push, as GCM hands it to a debuggable build. */
	private void testLocation(String latitude, String longitude) throws Exception {
		// The broadcast only asks for work, so settling and then starting the requested services
		// is what lets the location be handled.
		host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "location_test")
				.putExtra("latitude", latitude).putExtra("longitude", longitude).putExtra("accuracy", "10"));
		host.settle();
		host.startServices();
	}

	@Test
	public void enteringAndLeavingTheHotelTellTheServer() throws Exception {
		// Both the debuggable flag and the mock-location setting are set before launch, so the app
		// accepts the location_test push.
		host.app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		Settings.Secure.putInt(host.app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 1);
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		// Both the fence and the device registration must be in place before a location is sent,
		// or the report would lack a deviceId.
		host.until(() -> !f.geofences.isEmpty() && !host.server.received("IceService.asmx/RegisterICEPushDevice").isEmpty(), 30000);
		Geofence hotel = f.geofences.get(0);
		assertEquals(25.1412, hotel.latitude, 1e-4);
		assertEquals(600, hotel.radius, 0);

		testLocation("25.1420", "55.1860");
		JSONObject entered = told(1);
		assertTrue(entered.getBoolean("onProperty"));
		assertEquals(PreferenceStore.getStringPreference(host.app, "registration_id", ""), entered.getString("deviceId"));

		// This point is 0.1285° of latitude, about 14 km, north of the fence, far outside its 600
		// m radius, so the second report must carry onProperty false.
		testLocation("25.2697", "55.2963");
		assertEquals(false, told(2).getBoolean("onProperty"));

		// two fences, and two test locations, asked for before the first client is connected
		GeofenceLocationManager manager = GeofenceLocationManager.getInstance();
		manager.addGeofence(host.app, manager.createLocation(25.08, 55.14, 100), "Marina");
		manager.addGeofence(host.app, manager.createLocation(25.08, 55.14, 100), "Marina 2");
		manager.setTestLocation(host.app, 25.2697, 55.2963, 10);
		manager.setTestLocation(host.app, 25.2697, 55.2963, 10);
		host.settle();
		// The hotel fence plus the two Marina fences make three, so neither fence requested before
		// the connection is lost.
		assertEquals(3, f.geofences.size());
	}

	@Test
	public void reminderComesAtMostEvery72Hours() throws Exception {
		// No launch happens in this test, so the server URL is put straight into the shared
		// settings.
		GlobalSettings.getInstance().icsUrl = host.server.baseUrl() + "/";
		PreferenceStore.setBooleanPreference(host.app, "hotelAppReminder", true);
		NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent entered = new Intent(BroadcastActions.updateAction).putExtra("transitionType", 1);

		PreferenceStore.setStringPreference(host.app, "lastNotificationDateTime", DateTime.now().minusHours(71).toString());
		host.app.sendBroadcast(entered);
		host.settle();
		// At 71 hours no notification may appear.
		assertEquals(0, shadowOf(notifications).size());

		PreferenceStore.setStringPreference(host.app, "lastNotificationDateTime", DateTime.now().minusHours(72).toString());
		host.app.sendBroadcast(entered);
		// At exactly 72 hours one notification comes, and the test waits for two
		// OnPropertyICEPushDevice requests in total on this test's server.
		host.until(() -> shadowOf(notifications).size() == 1 && host.server.received("IceService.asmx/OnPropertyICEPushDevice").size() == 2, 30000);
		// The stamp is rewritten to now, so the next 72-hour window starts from this reminder.
		assertTrue(new DateTime(PreferenceStore.getStringPreference(host.app, "lastNotificationDateTime", null)).isAfter(DateTime.now().minusMinutes(1)));
	}
}
