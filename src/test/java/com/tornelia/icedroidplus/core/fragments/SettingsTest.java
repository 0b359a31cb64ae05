/*
 * A Robolectric test of the guest's unit settings on an in-room tablet. It starts on the dashboard
 * and reads the Celsius temperature and the 12-hour clock. It then goes through the main menu and
 * the profile panel to Settings, picks Fahrenheit, miles and a 24-hour clock, and reopens the
 * screen to check that the choices were kept. Returning to the dashboard, it forces a pause and
 * resume so the dashboard reads the settings again. The test then checks that the temperature was
 * converted and that the AM/PM suffix is gone.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The guest's settings on an in-room tablet: chosen in the profile panel's Settings, shown by the
 * dashboard's weather and clock on the way back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class SettingsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void chosenUnitsAreSavedAndShownOnTheDashboard() throws Exception {
		// The in-room venue setting starts the app on the dashboard rather than on the main menu.
		DashboardIceActivity dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		host.until(() -> dashboard.findViewById(ResourceIds.weather_content).getVisibility() == View.VISIBLE, 30000);
		// Kept as an integer so the Fahrenheit value can be computed from it at the end.
		int celsius = Integer.parseInt(text(dashboard, ResourceIds.weather_currenttemptext));
		assertEquals("\u00b0C", text(dashboard, ResourceIds.weather_currenttempunit));
		// Twelve-hour form such as 7:05PM, with no space before the suffix.
		assertTrue(text(dashboard, ResourceIds.timealarmlayout_timedisplay).matches("\\d{1,2}:\\d{2}[AP]M"));
		dashboard.findViewById(ResourceIds.dashboardlayout_mainmenubutton).performClick();
		MainIceActivity main = host.runUntil(MainIceActivity.class, 30000);
		main.findViewById(ResourceIds.profile).performClick();
		host.settle();
		View settings = main.findViewById(ResourceIds.profilefragmentlayout_settingsitem);
		settings.performClick();
		host.until(() -> main.findViewById(ResourceIds.settingsfragment_time24) != null, 20000);
		for (int choice : new int[] {ResourceIds.settingsfragment_temperaturef, ResourceIds.settingsfragment_distancemi, ResourceIds.settingsfragment_time24})
			main.findViewById(choice).performClick();

		// Saved: the screen opened again shows the choices.
		settings.performClick();
		host.settle();
		for (int choice : new int[] {ResourceIds.settingsfragment_temperaturef, ResourceIds.settingsfragment_distancemi, ResourceIds.settingsfragment_time24})
			assertTrue(((Checkable) main.findViewById(choice)).isChecked());
		// The default true is passed on purpose: a missing key reads as true and fails, just as a
		// kept kilometre choice would.
		assertFalse(PreferenceStore.getBooleanPreference(host.app, "distanceUnit", true));

		// Back on the dashboard, its weather and clock follow them.
		main.findViewById(ResourceIds.MainLayout_DashboardQuickLaunch).performClick();
		// Quick launch finishes the main activity, which should bring the dashboard back.
		assertTrue(main.isFinishing());
		// The test drives the pause and resume itself, reaching the dashboard's Instrumentation
		// through Activity's private mInstrumentation field, so that the resume path rereads the
		// settings.
		Instrumentation system = ReflectionHelpers.getField(dashboard, "mInstrumentation");
		system.callActivityOnPause(dashboard);
		system.callActivityOnResume(dashboard);
		host.until(() -> text(dashboard, ResourceIds.weather_currenttempunit).equals("\u00b0F"), 30000);
		// Worked example: 25 gives 25 * 9 / 5 + 32 = 77.0, shown as 77; the int cast truncates, so
		// 26 gives 78.8, shown as 78.
		assertEquals(String.valueOf((int) (celsius * 9.0 / 5.0 + 32)), text(dashboard, ResourceIds.weather_currenttemptext));
		// The 24-hour clock drops the AM/PM suffix.
		assertTrue(text(dashboard, ResourceIds.timealarmlayout_timedisplay).matches("\\d{1,2}:\\d{2}"));
	}
}
