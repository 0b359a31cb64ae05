/*
 * Tests the in-room dashboard through AppHost with the system brightness set to 200 of 255. The
 * screen timeout is driven by finding the scheduled alarm that carries a given timeoutFlag, firing
 * it and delivering the started intent to the dashboard through onNewIntent. Battery state arrives
 * as sticky broadcasts. The settings and language popups are tapped through the activity's fields,
 * and their results are read from preferences and views. stop() resets the Joda clock and
 * unregisters the battery monitor, which holds a static instance across tests.
 */
package com.tornelia.icedroidplus.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-room tablet's dashboard screen: dimming and black-out after the session timeout, the
 * battery icons, and the language and settings popups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class DashboardScreenTest {
	private AppHost host;
	private DashboardIceActivity dashboard;

	@Before
	public void start() throws Exception {
		// A new process: no battery monitor of an earlier test's app.
		ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
		host = new AppHost();
		// This saved system brightness is what the dashboard dims from and restores: 200 / 255 is
		// about 0.784.
		Settings.System.putInt(host.app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
	}

	@After
	public void stop() {
		// Resetting here keeps a Joda clock offset from a failed test out of the next one.
		DateTimeUtils.setCurrentMillisSystem();
		if (BatteryMonitor.getInstance() != null) BatteryMonitor.getInstance().unregister();
		host.stop();
	}

	private float brightness() {
		return dashboard.getWindow().getAttributes().screenBrightness;
	}

	/** The alarm manager reaches the screen alarm with this flag; the dashboard on top gets its intent. */
	private void timeout(int flag) throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
		// Alarms whose intent has no timeoutFlag extra read as 0 here.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("timeoutFlag", 0) == flag) {
				alarms.fireAlarm(alarm);
				Intent intent = shadowOf(host.app).getNextStartedActivity();
				// The fired alarm must start the dashboard; the intent is then delivered by hand,
				// as to the activity already on top, and settle runs the work it posts.
				assertEquals(DashboardIceActivity.class.getName(), intent.getComponent().getClassName());
				dashboard.onNewIntent(intent);
				host.settle();
				return;
			}
		}
		// Reaching here means the flag was never scheduled, which fails the test.
		throw new AssertionError("no screen alarm with timeoutFlag " + flag);
	}

	@Test
	public void screenDimsThenBlacksOutAfterTheTimeoutAndATouchBringsItBack() throws Exception {
		dashboard = host.launch("venue=inroom&dark_on_timeout=true").runUntil(DashboardIceActivity.class, 30000);
		View overlay = dashboard.findViewById(ResourceIds.dashboard_dimoverlay);
		// The session timeout (30 minutes) passes; the dim follows 30 seconds later.
		DateTimeUtils.setCurrentMillisOffset(-30000);
		timeout(1);
		DateTimeUtils.setCurrentMillisSystem();
		// Dimming sets the window to an eighth of the saved level: 200 / 255 / 8 is about 0.098.
		assertEquals(200 / 255f / 8, brightness(), 0.001f);
		timeout(2);
		// Black-out sets the window brightness to 0.01 and covers the screen with the overlay at
		// alpha 0.9.
		assertEquals(0.01f, brightness(), 0.001f);
		assertEquals(0.9f, overlay.getAlpha(), 0.001f);

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at the centre of the 1280 by 800 screen is enough to wake it.
		dashboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 640, 400, 0));
		host.settle();
		assertEquals(0f, overlay.getAlpha(), 0.001f);
		// The window goes back to the full saved level, about 0.784, and the overlay is cleared.
		assertEquals(200 / 255f, brightness(), 0.001f);
	}

	@Test
	public void batteryIconsFollowTheLevelAndCharging() throws Exception {
		dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		ImageView level = (ImageView) dashboard.findViewById(ResourceIds.dashboard_batterylevelindicator);
		View charging = dashboard.findViewById(ResourceIds.dashboard_batterychargeindicator);
		battery(30, BatteryManager.BATTERY_STATUS_CHARGING);
		// A level of 30 % shows the 25 % icon; the bitmap's source resource id identifies which
		// drawable was set.
		assertEquals(DrawableResources.battery_25_light, shadowOf(((BitmapDrawable) level.getDrawable()).getBitmap()).getCreatedFromResId());
		assertEquals(View.VISIBLE, charging.getVisibility());
		battery(90, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(DrawableResources.battery_100_light, shadowOf(((BitmapDrawable) level.getDrawable()).getBitmap()).getCreatedFromResId());
		// Discharging hides the charge indicator as INVISIBLE, not GONE, so it keeps its place in
		// the layout.
		assertEquals(View.INVISIBLE, charging.getVisibility());
	}

	private void battery(int percent, int status) throws Exception {
		// A sticky broadcast also reaches a receiver registered after it is sent; a scale of 100
		// makes the level a percentage.
		host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, percent)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
		host.settle();
	}

	@Test
	public void settingsPopupSwitchesClockAndUnitsAndTheLanguagePopupRelaunchesInFrench() throws Exception {
		dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The texts load beside the start (nothing waits for them): the guest sees them a moment later.
		host.until(() -> !LocalizedText.getText("dashboard", "radioLabel").equals("..."), 30000);
		dashboard.settingsButton.performClick();
		assertTrue(dashboard.settingsPopup.isShowing());
		// The 12-hour clock is the default before any toggle.
		assertTrue(dashboard.time12Label.isActivated());
		dashboard.timeToggleLayout.performClick();
		assertTrue(PreferenceStore.getBooleanPreference(host.app, "time24Hour", false));
		// After the toggle the clock shows hours and minutes with no AM or PM.
		assertTrue(((TextView) dashboard.findViewById(ResourceIds.timealarmlayout_timedisplay)).getText().toString().matches("\\d{1,2}:\\d\\d"));
		TextView temperature = (TextView) dashboard.findViewById(ResourceIds.weather_currenttemptext);
		// The weather arrives asynchronously, so the test waits for the Celsius value before
		// switching units.
		host.until(() -> temperature.getText().toString().equals("31"), 30000);
		dashboard.temperatureToggleLayout.performClick();
		assertFalse(PreferenceStore.getBooleanPreference(host.app, "weatherUnit", true));
		// Switching the unit stores weatherUnit as false and shows 31 °C as 87 °F.
		assertEquals("87", ((TextView) dashboard.findViewById(ResourceIds.weather_currenttemptext)).getText().toString());
		assertEquals("°F", ((TextView) dashboard.findViewById(ResourceIds.weather_currenttempunit)).getText().toString());
		dashboard.settingsPopup.dismiss();

		dashboard.languageLayout.performClick();
		// The language list reuses the alarm list in the first popup; more than two rows must be
		// present because row 2 is read next.
		host.until(() -> dashboard.firstPopup.isShowing() && dashboard.alarmList.getChildCount() > 2, 20000);
		ListView languages = dashboard.alarmList;
		assertEquals("Français", ((TextView) languages.getChildAt(2).findViewById(ResourceIds.item)).getText().toString());
		shadowOf(languages).performItemClick(2);
		DashboardIceActivity french = host.runUntil(DashboardIceActivity.class, 30000);
		// Choosing a language relaunches the dashboard as a new instance.
		assertTrue(french != dashboard);
		TextView greeting = (TextView) french.findViewById(ResourceIds.dashboardlayout_guestname);
		host.until(() -> greeting.getText().toString().startsWith("Bonjour"), 30000);
		assertEquals("Bonjour Layla Haddad", greeting.getText().toString());
		// After the relaunch the requests recorded for GetIceDescriptions must contain this id.
		assertTrue(host.server.received("WSSystemFunction.asmx/GetIceDescriptions").toString().contains("00000000-0000-0000-0000-000000000003"));
	}
}
