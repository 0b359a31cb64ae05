/*
 * Checks the weather shown on a guest tablet's dialog and the dashboard's no-data text, against
 * the test server on a landscape 1280x800 screen. start clears the WeatherInfo and BatteryMonitor
 * singletons by reflection before creating the host, so each test fetches the weather again. stop
 * unregisters any monitor before stopping the host. The tablet test reads every text of the dialog
 * in view order through texts() and compares fixed slices. The dashboard test makes getWeather
 * fail with a server fault.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.domain.WeatherInfo;
import com.tornelia.icedroidplus.core.utility.BatteryMonitor;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.HotelServer;

/**
 * The hotel's weather (getWeather): on the in-room dashboard, and in the weather dialog a guest
 * tablet opens from the main screen, in degrees C or F.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class WeatherTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		// A new process: no weather fetched yet, no battery monitor of an earlier test's app.
		ReflectionHelpers.setStaticField(WeatherInfo.class, "instance", null);
		ReflectionHelpers.setStaticField(BatteryMonitor.class, "instance", null);
		host = new AppHost();
	}

	@After
	public void stop() {
		// The monitor may never have been created in a test, so it is unregistered only when one
		// exists.
		if (BatteryMonitor.getInstance() != null) BatteryMonitor.getInstance().unregister();
		host.stop();
	}

	/**
	 * The list follows the order in which collectTexts walks the views, so the subList indices
	 * below depend on the dialog's layout order.
	 */
	private List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		host.collectTexts(root, texts);
		return texts;
	}

	@Test
	public void guestTabletOpensTheWeatherAndSwitchesToFahrenheit() throws Exception {
		MainIceActivity main = host.launch("venue=public&dashboard=false").runUntil(MainIceActivity.class, 30000);
		// The texts load beside the start (nothing waits for them): the guest sees them a moment later.
		host.until(() -> !LocalizedText.getText("dashboard", "radioLabel").equals("..."), 30000);
		TextView quickLaunch = (TextView) main.findViewById(ResourceIds.MainLayout_WeatherQuickLaunch);
		// The quick-launch label shows the current temperature in Celsius once the weather has
		// arrived.
		host.until(() -> quickLaunch.getText().toString().equals("31°C"), 30000);
		quickLaunch.performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("WeatherDialogFragment") != null, 20000);
		WeatherDialogFragment dialog = (WeatherDialogFragment) main.getFragmentManager().findFragmentByTag("WeatherDialogFragment");
		View weather = dialog.getDialog().getWindow().getDecorView();
		// Waits for the forecast's "34º", written with the º sign rather than °, since it arrives
		// after the dialog opens.
		host.until(() -> texts(weather).contains("34º"), 30000);
		List<String> shown = texts(weather);
		assertEquals(Arrays.asList("Weather", "°C", "°F", "31", "°C"), shown.subList(0, 5));
		// Index 5 lies between the two slices and is not checked.
		assertEquals(Arrays.asList("34º", "27º"), shown.subList(6, 8));
		// The second getWeather request is the dialog's, asking for five days; spaces are removed
		// so JSON spacing does not matter.
		assertEquals("{\"days\":\"5\"}", host.server.received("WSSystemFunction.asmx/getWeather").get(1).replace(" ", ""));

		// The expected values equal the Celsius ones converted and cut down to whole numbers: 31
		// gives 87.8, shown 87; 34 gives 93.2, shown 93; 27 gives 80.6, shown 80. They are read at
		// once, without settle.
		weather.findViewById(ResourceIds.weatherdialog_f).performClick();
		shown = texts(weather);
		assertEquals(Arrays.asList("87", "°F"), shown.subList(3, 5));
		assertEquals(Arrays.asList("93º", "80º"), shown.subList(6, 8));
		weather.findViewById(ResourceIds.weatherdialog_close).performClick();
		host.settle();
		// The inner weather fragment must be gone once the close button is clicked and the host
		// has settled.
		assertNull(main.getFragmentManager().findFragmentById(ResourceIds.weatherdialog_weatherfragment));
	}

	@Test
	public void dashboardShowsTheNoDataTextWhenTheWeatherServiceFails() throws Exception {
		// The handler throws HotelServer.Fault, so the server answers getWeather with that fault
		// instead of data.
		host.server.json("WSSystemFunction.asmx/getWeather", r -> {
			throw new HotelServer.Fault("System.Net.WebException", "The weather service did not answer.");
		});
		DashboardIceActivity dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// The texts load beside the start (nothing waits for them): the guest sees them a moment later.
		host.until(() -> !LocalizedText.getText("dashboard", "radioLabel").equals("..."), 30000);
		TextView noData = (TextView) dashboard.findViewById(ResourceIds.weather_nodata);
		host.until(() -> noData.getVisibility() == View.VISIBLE, 30000);
		assertEquals("The weather is not available right now.", noData.getText().toString());
		// The weather content stays hidden while the no-data text is shown.
		assertEquals(View.GONE, dashboard.findViewById(ResourceIds.weather_content).getVisibility());
	}
}
