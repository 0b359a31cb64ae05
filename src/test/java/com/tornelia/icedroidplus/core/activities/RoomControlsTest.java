/*
 * Tests the in-room tablet's room controls against the room-controls server run by AppHost. Each
 * test stores a room number in preferences, launches the dashboard, taps its room-controls button
 * and waits for RoomControlsIceActivity to receive the room's configuration. The tests check the
 * commands sent for taps, the thermostat state, the text for a room without controls, and
 * reconnecting after the server stops and starts again. waitFor pairs host.until with settle, so
 * UI work posted by the awaited change has run before the asserts.
 */
package com.tornelia.icedroidplus.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.host.AppHost;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The in-room tablet's room controls, opened from the dashboard, against the stand-in room-controls server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class RoomControlsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		// What leaving the screen runs: unsubscribes and stops the reconnect timer.
		if (host.current instanceof RoomControlsIceActivity) ((RoomControlsIceActivity) host.current).onDestroy();
		// and what the dashboard does on pause (the host pauses no screen), as the next test has a new application
		BatteryMonitor.getInstance().unregister();
		host.stop();
	}

	/** Staff set the tablet's room in the settings; the guest taps the dashboard's room-controls button. */
	private RoomControlsIceActivity open(String room) throws Exception {
		// The room has to be stored before launch, because the dashboard reads it to show the
		// room-controls layout.
		PreferenceStore.setStringPreference(host.app, "roomControlsRoom", room);
		DashboardIceActivity dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		assertEquals(View.VISIBLE, dashboard.findViewById(ResourceIds.dashboardlayout_roomcontrolslayout).getVisibility());
		TextView label = (TextView) dashboard.findViewById(ResourceIds.dashboardlayout_roomcontrolslabel);
		// The label text arrives with the loaded texts; the test waits for it so that the
		// dashboard is ready before the tap.
		waitFor(() -> label.getText().toString().equals("Room controls"));
		dashboard.findViewById(ResourceIds.dashboardlayout_roomcontrolsbutton).performClick();
		return host.runUntil(RoomControlsIceActivity.class, 30000);
	}

	private void waitFor(BooleanSupplier done) throws Exception {
		waitFor(done, 20000);
	}

	private void waitFor(BooleanSupplier done, long millis) throws Exception {
		host.until(done, millis);
		// Settling after the condition holds runs the UI work it posted before the caller asserts.
		host.settle();
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals the given text; returns
	 * null if none matches.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void controlsSendCommandsAndShowTheStateThatComesBack() throws Exception {
		final RoomControlsIceActivity activity = open("1204");
		// Room 1204's first page, Lights, builds five controls in the grid.
		waitFor(() -> activity.configuration != null && activity.gridLayout.getChildCount() == 5);
		assertEquals("Lights", ((TextView) activity.findViewById(ResourceIds.roomcontrols_view)).getText().toString());

		withText(activity.gridLayout, "Bedside").performClick();
		// The command is JSON inside the emitted request, so its quotes arrive escaped: the Java
		// literal matches a backslash before each quote.
		waitFor(() -> host.server.received("roomcontrols/emit").toString().contains("\\\"controlID\\\":\\\"light-bed\\\", \\\"commandType\\\":\\\"button\\\", \\\"value\\\":\\\"1\\\""));

		activity.nextButton.performClick();
		waitFor(() -> activity.thermostatControl != null);
		assertEquals("Climate", ((TextView) activity.findViewById(ResourceIds.roomcontrols_view)).getText().toString());
		assertEquals("22ºC", ((TextView) activity.thermostatControl.findViewById(ResourceIds.thermostat_temperature)).getText().toString());
		activity.thermostatControl.findViewById(ResourceIds.thermostat_temperatureup).performClick();
		// The tap raises the target in the local state at once, from 22 to 23, while the displayed
		// current temperature stays at 24.
		assertEquals("23", activity.thermostatState.targetTemp);
		assertEquals("24ºC", ((TextView) activity.thermostatControl.findViewById(ResourceIds.thermostat_current)).getText().toString());

		// switched off, the climate page shows Off when it is built again
		activity.thermostatControl.findViewById(ResourceIds.thermostat_poweroff).performClick();
		// Power-off is awaited, because the state's userMode becomes "0" only after the round trip
		// through the server.
		waitFor(() -> "0".equals(activity.thermostatState.userMode));
		activity.previousButton.performClick();
		activity.nextButton.performClick();
		// Moving back and forward builds the climate page again from the stored state, so the
		// power-off button comes back checked.
		host.settle();
		assertTrue(((CompoundButton) activity.thermostatControl.findViewById(ResourceIds.thermostat_poweroff)).isChecked());
	}

	@Test
	public void roomWithoutControlsShowsTheNoDataText() throws Exception {
		// Room 815 has no controls in the server's data.
		final RoomControlsIceActivity activity = open("815");
		waitFor(() -> activity.configuration != null);
		TextView noData = (TextView) activity.findViewById(ResourceIds.roomcontrols_nodata);
		assertEquals(View.VISIBLE, noData.getVisibility());
		assertEquals("There are no room controls for this room.", noData.getText().toString());
	}

	@Test
	public void lostConnectionReconnects() throws Exception {
		final RoomControlsIceActivity activity = open("1204");
		waitFor(() -> activity.configuration != null);
		final RoomInfo before = activity.configuration;
		// on the climate page while staff take that page out of the room's configuration
		activity.nextButton.performClick();
		// Index 1 is the climate view, the page now shown; it is removed before the restart so
		// that the configuration received after reconnecting differs.
		host.server.hotel.data.getJSONObject("roomControls").getJSONObject("1204").getJSONArray("views").remove(1);
		// The greedy pattern strips everything up to the last colon, so a base URL ending in
		// ":8080" gives the port 8080 to reuse.
		int port = Integer.parseInt(host.server.baseUrl().replaceFirst(".*:", ""));
		host.server.stop();
		// the server is back before the reconnect that the lost poll scheduled runs, 5 s later
		waitFor(() -> activity.reconnectTask != null, 30000);
		host.server.start(port);
		// A new configuration object shows that the subscription was made again after the
		// reconnect.
		waitFor(() -> activity.configuration != before, 30000);
		assertNotSame(before, activity.configuration);
		assertEquals("1204", activity.configuration.roomNumber);
		// With the climate view gone, the rebuilt screen shows Lights.
		waitFor(() -> ((TextView) activity.findViewById(ResourceIds.roomcontrols_view)).getText().toString().equals("Lights"));
	}
}
