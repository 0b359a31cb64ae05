/*
 * Checks work the app does without a tap: the boot receiver, the in-room refresh service and the
 * crash handler. Each test starts with a new AppHost and an empty f.geofences, then launches the
 * app with a venue query. It then sends a broadcast, runs started services or calls the installed
 * uncaught-exception handler. The results are read from received() request counts, intents from
 * nextIntent and files on external storage.
 */
package com.tornelia.icedroidplus.core.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;

import com.google.android.gms.location.f;
import com.tornelia.icedroidplus.activities.IceLauncherActivity;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.IceApplication;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What runs without a tap, on an in-room tablet or a guest's device: the restart after a boot, the
 * periodic refresh, and the restart after a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class BackgroundJobsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
		// Emptied so the waits below see only entries added during this test.
		f.geofences.clear();
	}

	@After
	public void stop() {
		host.stop();
	}

	private int received(String path) {
		return host.server.received(path).size();
	}

	@Test
	public void bootReaddsAGuestsFenceAndReopensAnInRoomDevice() throws Exception {
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		host.until(() -> !f.geofences.isEmpty(), 30000);
		// A reboot loses every fence.
		f.geofences.clear();
		host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		host.until(() -> !f.geofences.isEmpty(), 30000);
		// After the boot broadcast a guest device gets its fence back with the hotel's name as
		// request id and a 600 radius, compared exactly by the zero delta.
		assertEquals("Palm Crescent Beach Hotel", f.geofences.get(0).requestId);
		assertEquals(600, f.geofences.get(0).radius, 0);

		host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The in-room launch sets the inRoom preference; a boot then reopens IceApplication with
		// FLAG_ACTIVITY_NEW_TASK set.
		assertTrue(PreferenceStore.getBooleanPreference(host.app, "inRoom", false));
		host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent reopened = host.nextIntent(20000);
		assertEquals(IceApplication.class.getName(), reopened.getComponent().getClassName());
		assertTrue((reopened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void inRoomRefreshRepeatsUntilNoScreenIsAlive() throws Exception {
		// A one-second interval makes the refreshes come quickly enough to wait for.
		DashboardIceActivity dashboard = host.launch("venue=inroom&update_interval_in_seconds=1").runUntil(DashboardIceActivity.class, 30000);
		Service refresh = null;
		// Picks IceUpdateService out of the started services; if none was started, refresh stays
		// null and the shadowOf call below fails.
		for (Service service : host.startServices()) if (service instanceof IceUpdateService) refresh = service;
		// Baseline counts: two more rounds of both getUser and getUserMainMenus prove that the
		// refresh repeats.
		int users = received("WSGuestUser.asmx/getUser"), menus = received("WSSystemFunction.asmx/getUserMainMenus");
		host.until(() -> received("WSGuestUser.asmx/getUser") >= users + 2 && received("WSSystemFunction.asmx/getUserMainMenus") >= menus + 2, 30000);

		// Pause, stop and destroy are driven through Instrumentation, so the dashboard ends as if
		// closed and no screen is alive.
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(dashboard);
		instrumentation.callActivityOnStop(dashboard);
		instrumentation.callActivityOnDestroy(dashboard);
		// An effectively final copy, so the lambda can read it.
		Service stopped = refresh;
		host.until(() -> shadowOf(stopped).isStoppedBySelf(), 30000);
		int last = received("WSGuestUser.asmx/getUser");
		// Twenty steps with no new getUser show that the refresh has stopped.
		for (int i = 0; i < 20; i++) host.step();
		assertEquals(last, received("WSGuestUser.asmx/getUser"));
	}

	@Test
	public void crashOnAnInRoomReleaseBuildWritesTheLogAndRestarts() throws Exception {
		host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The handler the app installed during launch.
		Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
		// The handler ends the process after asking for the launcher; here that exit is refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("the dashboard broke"));
			// Reached only if the handler returned without ending the process.
			fail("the process was not ended");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removed in finally, so later code runs without it even when an assertion fails.
			System.setSecurityManager(null);
		}
		// The log is named after the package, with dots replaced by underscores.
		File log = new File(Environment.getExternalStorageDirectory(), "com_tornelia_icedroidplus_JumeirahBeach.log");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("java.lang.IllegalStateException: the dashboard broke"));
		// The restart asked for before the exit is the launcher activity.
		assertEquals(IceLauncherActivity.class.getName(), host.nextIntent(20000).getComponent().getClassName());
	}
}
