/*
 * Tests push registration, pushed messages and pushed updates through AppHost and the test server.
 * start points the system property gcm.stub.url at the server, so registration ids come from it,
 * and deletes target/su.log so each test sees only the shell commands it caused. stop clears the
 * property again. push builds the C2DM RECEIVE broadcast and runs the services it starts; last
 * parses the newest body recorded for a path; shell reads su.log as text. updatesFolder's PATH
 * check must pass before a test may lead the app to run su.
 */
package com.tornelia.icedroidplus.core.global.gcm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.global.support.UpdateManager;
import com.tornelia.icedroidplus.host.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Push from the start: registration with GCM and the hotel (or the MDM server), a pushed message,
 * and a pushed app update installed through the device's root shell (the stand-in stubs/bin/su).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String UPDATE = "IceDroidPlus-3.2.1.46.apk";
	private final File suLog = new File("target/su.log");
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
		// The GCM stand-in gets its registration ids from the stand-in server.
		System.setProperty("gcm.stub.url", host.server.baseUrl());
		suLog.delete();
	}

	@After
	public void stop() {
		System.clearProperty("gcm.stub.url");
		host.stop();
	}

	/** What GCM hands the device for a message the hotel sends: the receiver, then its service. */
	private void push(String... extras) throws Exception {
		// The category is the app's package name, so the broadcast goes to this app's receiver.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(host.app.getPackageName());
		// Extras come as alternating key and value; an odd count throws on extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) message.putExtra(extras[i], extras[i + 1]);
		host.app.sendBroadcast(message);
		// The first settle lets the receiver run and start its service; startServices then runs
		// that service, and the second settle lets its work finish.
		host.settle();
		host.startServices();
		host.settle();
	}

	private JSONObject last(String path) throws Exception {
		List<String> bodies = host.server.received(path);
		// Throws when nothing was received on the path, so callers wait for a request first.
		return new JSONObject(bodies.get(bodies.size() - 1));
	}

	/** What the root shell has been given so far. */
	private String shell() {
		try {
			// Gives an empty string while the log is absent or unreadable, so contains checks
			// simply don't match until the shell has written.
			return suLog.exists() ? new String(Files.readAllBytes(suLog.toPath()), "UTF-8") : "";
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/** Only the stand-in root shell may ever run (surefire puts stubs/bin first on PATH). */
	private File updatesFolder() {
		// Fails the test before any update is pushed unless stubs/bin leads PATH, so su resolves
		// to the script there.
		assertTrue(System.getenv("PATH").startsWith(new File("stubs/bin").getAbsolutePath()));
		return new File(Environment.getExternalStorageDirectory(), "remote_updates");
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void registrationIdIsKeptAndPostedToTheHotelOrTheMdmServer() throws Exception {
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		host.until(() -> !host.server.received("IceService.asmx/RegisterICEPushDevice").isEmpty(), 30000);
		// The id kept under registration_id starts with gcm-, showing it came from the test
		// server's registration.
		String id = PreferenceStore.getStringPreference(host.app, "registration_id", "");
		assertTrue(id.startsWith("gcm-"));
		assertEquals(id, last("IceService.asmx/RegisterICEPushDevice").getString("deviceId"));

		// A second launch as an in-room device with mdm_server set sends the registration to
		// mdm/api/register instead of the hotel.
		host.launch("venue=inroom&mdm_server=/mdm/");
		host.until(() -> !host.server.received("mdm/api/register").isEmpty(), 30000);
		JSONObject device = last("mdm/api/register");
		assertEquals(id, device.getString("gcmid"));
		assertEquals("3.2.0.45", device.getString("version"));
		assertEquals("room-1204", device.getString("sid"));
		// gcm/register was called only once over both launches, so the second launch reused the
		// kept id.
		assertEquals(1, host.server.received("gcm/register").size());
	}

	@Test
	public void pushedMessageIsNotifiedAndOpensTheAppWithIt() throws Exception {
		// The device was set up by staff; no screen is alive when the message comes.
		PreferenceStore.setStringPreference(host.app, "remoteSettingsURL", host.server.settingsUrl());
		push("type", "ics_message", "title", "Late check-out", "message", "Your room is yours until 2 pm.");
		NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Late check-out", notification.extras.getString(Notification.EXTRA_TITLE));

		// Sending the notification's content intent starts the main activity, which shows the
		// pushed message in IceMessageDialogFragment.
		notification.contentIntent.send();
		MainIceActivity main = host.runUntil(MainIceActivity.class, 30000);
		host.until(() -> main.getFragmentManager().findFragmentByTag("IceMessageDialogFragment") != null, 30000);
	}

	@Test
	public void newerUpdateIsDownloadedAndInstalledThroughTheRootShell() throws Exception {
		File folder = updatesFolder();
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		push("type", "app_update", "update_url", host.server.baseUrl() + "/updates/" + UPDATE, "update_version", "3.2.1.46");
		// am start is the last shell command, so once it appears the download and install have
		// finished.
		host.until(() -> shell().contains("am start"), 30000);
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/www/updates/" + UPDATE).toPath()), Files.readAllBytes(new File(folder, UPDATE).toPath()));
		List<String> shell = Files.readAllLines(suLog.toPath());
		assertEquals("mkdir " + folder, shell.get(1));
		assertEquals("pm install -r '" + folder + "/" + UPDATE + "'", shell.get(5));
		assertTrue(shell.get(6).startsWith("am start -n \"com.tornelia.icedroidplus.JumeirahBeach/com.tornelia.icedroidplus.activities.IceLauncherActivity\""));
	}

	@Test
	public void onlyANewerVersionIsInstalled() throws Exception {
		File folder = updatesFolder();
		String url = host.server.baseUrl() + "/updates/" + UPDATE;
		for (String version : new String[] {"3.2.0.45", "3.1.9.99", "2.9.0.50"}) UpdateManager.getInstance().checkUpdate(host.app, url, version);
		host.settle();
		// No su.log means the shell was never run.
		assertFalse(suLog.exists());
		assertFalse(new File(folder, UPDATE).exists());
	}
}
