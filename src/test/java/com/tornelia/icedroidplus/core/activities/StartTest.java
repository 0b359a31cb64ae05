/*
 * Drives the app from launch to its first screen under Robolectric, with a new AppHost made in
 * start and stopped in stop for each test. Each test launches with a query such as venue=public or
 * venue=inroom, waits for an activity class through runUntil, and then polls the UI through until.
 * The tests cover the phone and tablet landing screens, the retry and unsupported-device dialogs,
 * and the passcode gate to the global settings screen, and they read requests back from
 * host.server to check what the app sent.
 */
package com.tornelia.icedroidplus.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From IceLauncherActivity to the first screen, against the stand-in hotel server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Collects the strings shown under root into a new list, so the waits can test for labels with
	 * contains or containsAll.
	 */
	private List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		host.collectTexts(root, texts);
		return texts;
	}

	/** The load screen's dialog, once it shows. */
	private View modalDialog() throws Exception {
		// The wait must come first: if no fragment has the tag yet, the cast and getDialog on the
		// next line would act on null.
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("IceModalDialog") != null, 30000);
		return ((DialogFragment) host.current.getFragmentManager().findFragmentByTag("IceModalDialog")).getDialog().getWindow().getDecorView();
	}

	@Test
	public void guestPhoneLandsOnTheMainScreenWithTheHotelsMenusAndPictures() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		host.until(() -> texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Hotel Information", "Dining", "Housekeeping")), 30000);
		// Both the logo drawable and main.imageUrl must be set, so the picture has arrived and not
		// only the layout.
		host.until(() -> ((ImageView) main.findViewById(ResourceIds.MainLayout_LogoImage)).getDrawable() != null && main.imageUrl != null, 30000);
		// Exactly one request for the main menus shows the waits above did not trigger another
		// fetch.
		assertEquals(1, host.server.received("WSSystemFunction.asmx/getUserMainMenus").size());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void inRoomTabletLandsOnTheDashboardGreetingTheGuest() throws Exception {
		DashboardIceActivity dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		host.until(() -> texts(dashboard.getWindow().getDecorView()).contains("Good day Layla Haddad"), 20000);
		assertNotNull(dashboard.findViewById(ResourceIds.dashboardlayout_mainmenubutton));
	}

	@Test
	public void unreachableServerOffersRetryThatLoadsOnceTheServerAnswers() throws Exception {
		// Takes the text after the last colon of the base URL (the greedy .*: strips everything
		// before it), so a base URL ending in :8080 gives 8080; baseUrl must end in the port, or
		// parseInt throws.
		int port = Integer.parseInt(host.server.baseUrl().replaceAll(".*:", ""));
		host.server.stop();
		host.launch("venue=public").runUntil(IceApplication.class, 30000);
		host.settle();
		View dialog = modalDialog();
		assertEquals("Close", ((TextView) dialog.findViewById(ResourceIds.icemodaldialog_gray)).getText().toString());
		// The server must be back on the same port before the click, or the retry would fail
		// again.
		host.server.start(port);
		dialog.findViewById(ResourceIds.icemodaldialog_red).performClick();
		host.runUntil(MainIceActivity.class, 30000);
	}

	@Test
	public void phoneSetUpForARoomAsksStaffForThePasscodeInsteadOfLoadingForever() throws Exception {
		host.launch("venue=inroom").runUntil(IceApplication.class, 30000);
		host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("We\u2019ve encountered a problem launching the app."));
		// the built-in passcode gives way to the one the hotel configured
		enterPasscode("1234");
		// Lets any reaction to the refused built-in passcode run before checking that settings did
		// not open.
		host.settle();
		assertFalse(host.current instanceof GlobalSettingsIceActivity);
		enterPasscode("2468");
		host.runUntil(GlobalSettingsIceActivity.class, 30000);
	}

	@Test
	public void unsupportedDeviceVersionShowsTheServersMessageAndOkEndsTheApp() throws Exception {
		// load keeps the start-up activity, so that its finishing can be checked after the dialog
		// closes.
		IceApplication load = host.launch("phone_device_name=wall-phone").runUntil(IceApplication.class, 30000);
		host.settle();
		View dialog = modalDialog();
		assertEquals("This device type (wall-phone) is not supported.", ((TextView) dialog.findViewById(ResourceIds.icemodaldialog_message)).getText().toString());
		dialog.findViewById(ResourceIds.icemodaldialog_gray).performClick();
		assertTrue(load.isFinishing());
		// Nothing was started after the gray button, so the app ends instead of moving on to
		// another screen.
		assertNull(shadowOf(host.app).getNextStartedActivity());
	}

	@Test
	public void staffOpenSettingsWithThePasscodeOnlyAndSaveRestartsWithTheNewUrl() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		View hidden = main.findViewById(ResourceIds.MainLayout_HiddenSettings);
		// Five clicks on the hidden view bring up the passcode prompt.
		for (int i = 0; i < 5; i++) hidden.performClick();
		// 0000 is refused, so the same five clicks are needed again to bring up a new prompt.
		enterPasscode("0000");
		host.settle();
		assertFalse(host.current instanceof GlobalSettingsIceActivity);
		for (int i = 0; i < 5; i++) hidden.performClick();
		enterPasscode("2468");
		GlobalSettingsIceActivity settings = host.runUntil(GlobalSettingsIceActivity.class, 30000);
		String url = host.server.settingsUrl() + "?venue=inroom";
		settings.remoteSettingsUrlView.setText(url);
		settings.remoteSettingsUrlRefresh.performClick();
		// The venue field reading inroom shows the refresh used the new URL, and it must show this
		// before save is pressed.
		host.until(() -> ((TextView) settings.findViewById(ResourceIds.globalsettings_remotevenue)).getText().toString().equals("inroom"), 30000);
		settings.findViewById(ResourceIds.globalsettings_savebutton).performClick();
		host.runUntil(IceApplication.class, 30000);
		assertEquals(url, PreferenceStore.getStringPreference(host.app, "remoteSettingsURL", null));
	}

	/**
	 * Takes the latest alert dialog, which must have an EditText as its view or the cast throws,
	 * types the passcode and presses its positive button.
	 */
	private void enterPasscode(String passcode) {
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(prompt).getView()).setText(passcode);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
