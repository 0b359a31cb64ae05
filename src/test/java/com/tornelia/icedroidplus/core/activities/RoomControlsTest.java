package com.tornelia.icedroidplus.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RoomInfo;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.server.HotelServer;

/**
 * The in-room tablet's room controls against the stand-in room-controls server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class RoomControlsTest {
	private HotelServer server;
	private ActivityController<RoomControlsIceActivity> controller;

	/** The settings an in-room tablet has for the room, then the screen the dashboard opens. */
	private RoomControlsIceActivity open(String room) throws Exception {
		server = new HotelServer();
		server.start(0);
		Context app = RuntimeEnvironment.getApplication();
		PreferenceStore.setStringPreference(app, "roomControlsRoom", room);
		GlobalSettings.getInstance().loadFromPreferences(app);
		GlobalSettings.getInstance().parseConfig(HttpUtility.fetchResponse(server.settingsUrl() + "?venue=inroom").body);
		Language.getInstance().loadLanguages(app, server.baseUrl() + "/WSSystemFunction.asmx/getLanguages");
		LocalizedText.load(app, Language.getInstance().currentGuid(app));
		controller = Robolectric.buildActivity(RoomControlsIceActivity.class).setup();
		return controller.get();
	}

	@After
	public void close() {
		controller.destroy();
		server.stop();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(done.call());
	}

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
		waitFor(() -> activity.configuration != null && activity.gridLayout.getChildCount() == 5);
		assertEquals("Lights", ((TextView) activity.findViewById(ResourceIds.roomcontrols_view)).getText().toString());

		withText(activity.gridLayout, "Bedside").performClick();
		assertTrue(server.received("roomcontrols/emit").toString().contains("\\\"controlID\\\":\\\"light-bed\\\", \\\"commandType\\\":\\\"button\\\", \\\"value\\\":\\\"1\\\""));

		activity.nextButton.performClick();
		waitFor(() -> activity.thermostatControl != null);
		assertEquals("Climate", ((TextView) activity.findViewById(ResourceIds.roomcontrols_view)).getText().toString());
		assertEquals("22ºC", ((TextView) activity.thermostatControl.findViewById(ResourceIds.thermostat_temperature)).getText().toString());
		activity.thermostatControl.findViewById(ResourceIds.thermostat_temperatureup).performClick();
		assertEquals("23", activity.thermostatState.targetTemp);
		assertEquals("24ºC", ((TextView) activity.thermostatControl.findViewById(ResourceIds.thermostat_current)).getText().toString());
	}

	@Test
	public void roomWithoutControlsShowsTheNoDataText() throws Exception {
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
		int port = Integer.parseInt(server.baseUrl().replaceFirst(".*:", ""));
		server.stop();
		server = new HotelServer();
		server.start(port);
		waitFor(() -> activity.configuration != before);
		assertNotSame(before, activity.configuration);
		assertEquals("1204", activity.configuration.roomNumber);
	}
}
