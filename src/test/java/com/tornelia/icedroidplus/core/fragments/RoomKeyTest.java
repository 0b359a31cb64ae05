/*
 * Runs registration, unlock and unregistration of the room key on a phone against the test server.
 * openRoomKey taps the Room Key tile and returns the key activity. subscription fills the form
 * shown in the activity's fragment slot, submit sends it and waits for the confirmation screen,
 * and confirm enters a code. sentCode reads the server's outbox, so it has to be called after
 * submit has made the server send a code. register chains these steps and returns once the key
 * screen has loaded; the tests then check stored preferences and the calls the server received.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;
import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The mobile room key on a phone, from the main screen's Room Key tile: registration, unlock and
 * unregistration against the stand-in RoomKeyService.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomKeyTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
		// a new process knows no room yet
		RoomInformation.getInstance().status = null;
		// Any sound the app plays reports a 600 ms length, so the unlock sound can start playing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
	}

	@After
	public void stop() {
		host.stop();
	}

	private static Fragment shown(Activity activity) {
		// Returns whichever fragment fills the key activity's slot. The tests wait on its type to
		// know which step is showing.
		return activity.getFragmentManager().findFragmentById(ResourceIds.roomkeyactivity_fragment);
	}

	/** The guest taps the Room Key tile (the OpenWays menu) of the main screen. */
	private RoomKeyIceActivity openRoomKey(MainIceActivity main) throws Exception {
		// host.current is set so that Taps.tile acts on this main screen, including one the test
		// kept after later activities took over.
		host.current = main;
		// The tile exists only once the menu has loaded, so the test waits for entries before
		// tapping.
		host.until(() -> ((AdapterView<?>) main.findViewById(ResourceIds.menusList)).getCount() > 0, 20000);
		Taps.tile(host, "Room Key");
		return host.runUntil(RoomKeyIceActivity.class, 30000);
	}

	/** The last code the server sent to the phone. */
	private String sentCode() throws Exception {
		// DOTALL with a greedy .* lets the match span the whole outbox and take the last six
		// digits in it: for an outbox ending in "code 123456" the group is 123456.
		Matcher m = Pattern.compile(".*(\\d{6})", Pattern.DOTALL).matcher(new String(new URL(host.server.baseUrl() + "/outbox").openStream().readAllBytes(), "UTF-8"));
		assertTrue(m.find());
		return m.group(1);
	}

	private RoomKeySubscriptionFragment subscription(Activity activity, String email, String country, String phone) throws Exception {
		host.until(() -> shown(activity) instanceof RoomKeySubscriptionFragment, 20000);
		RoomKeySubscriptionFragment form = (RoomKeySubscriptionFragment) shown(activity);
		form.emailInput.setText(email);
		form.countryCodeInput.setText(country);
		form.phoneNumberInput.setText(phone);
		return form;
	}

	/** Fills in the guest's e-mail and phone; the confirmation screen comes next. */
	private RoomKeyConfirmationFragment submit(RoomKeyIceActivity activity) throws Exception {
		// Uses a well-formed address, country code and number, so the form passes its checks and
		// moves on to confirmation.
		subscription(activity, "layla.haddad@example.com", "971", "45550142").rootView.findViewById(ResourceIds.roomkeysubscription_submit).performClick();
		host.until(() -> shown(activity) instanceof RoomKeyConfirmationFragment, 20000);
		return (RoomKeyConfirmationFragment) shown(activity);
	}

	private void confirm(RoomKeyConfirmationFragment confirmation, String code) {
		confirmation.keyInput.setText(code);
		confirmation.rootView.findViewById(ResourceIds.roomkeyconfirmation_confirm).performClick();
	}

	/** Registration through the screens, ending on the room key of the stay. */
	private RoomKeyIceActivity register(MainIceActivity main) throws Exception {
		RoomKeyIceActivity activity = openRoomKey(main);
		// The code is read only after submit has returned, by which point the server has sent it.
		confirm(submit(activity), sentCode());
		host.until(() -> shown(activity) instanceof RoomKeyFragment && ((RoomKeyFragment) shown(activity)).contentLayout.getVisibility() == View.VISIBLE, 20000);
		return activity;
	}

	@Test
	public void registrationTakesOnlyTheSentCode() throws Exception {
		RoomKeyIceActivity activity = openRoomKey(host.launch("venue=public").runUntil(MainIceActivity.class, 30000));
		RoomKeyConfirmationFragment confirmation = submit(activity);
		String code = sentCode();

		// Changes only the last digit, wrapping 9 to 0. For 482719 it sends 482710, and for 482713
		// it sends 482714, so the code is wrong but still well formed.
		confirm(confirmation, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1)));
		// Waits until the form is shown again and the server has received one ConfirmDevice call,
		// so the refusal came from the server.
		host.until(() -> confirmation.contentLayout.getVisibility() == View.VISIBLE && host.server.received("RoomKeyService.asmx/ConfirmDevice").size() == 1, 20000);
		// No token is stored after a wrong code.
		assertEquals("", PreferenceStore.getStringPreference(host.app, "openwaysToken", ""));

		confirm(confirmation, code);
		host.until(() -> shown(activity) instanceof RoomKeyFragment && ((RoomKeyFragment) shown(activity)).contentLayout.getVisibility() == View.VISIBLE, 20000);
		// A stored 32-character token marks the registration as done.
		assertEquals(32, PreferenceStore.getStringPreference(host.app, "openwaysToken", "").length());
		assertEquals("1204", ((TextView) activity.findViewById(ResourceIds.roomkey_room)).getText().toString());
	}

	@Test
	public void formChecksAndRefusedRegistration() throws Exception {
		RoomKeyIceActivity activity = openRoomKey(host.launch("venue=public").runUntil(MainIceActivity.class, 30000));
		RoomKeySubscriptionFragment form = subscription(activity, "layla.haddad@", "+971", "45550142");
		form.rootView.findViewById(ResourceIds.roomkeysubscription_submit).performClick();
		// An address with no domain and a country code written with a plus sign make both error
		// views appear, and AddDevice is never called.
		assertEquals(View.VISIBLE, form.emailErrorView.getVisibility());
		assertEquals(View.VISIBLE, form.phoneNumberErrorView.getVisibility());
		assertTrue(host.server.received("RoomKeyService.asmx/AddDevice").isEmpty());

		subscription(activity, "someone@example.com", "971", "45550142").rootView.findViewById(ResourceIds.roomkeysubscription_submit).performClick();
		// The second address is one the server refuses: the form is shown again after the
		// AddDevice call.
		host.until(() -> form.contentLayout.getVisibility() == View.VISIBLE && !host.server.received("RoomKeyService.asmx/AddDevice").isEmpty(), 20000);
		assertTrue(shown(activity) instanceof RoomKeySubscriptionFragment);
		// A refused registration stores no phone number.
		assertEquals("", PreferenceStore.getStringPreference(host.app, "openwaysCompletePhoneNumber", ""));
	}

	@Test
	public void promptDuringTheStayUnlocksWithTheKeySound() throws Exception {
		register(host.launch("venue=public").runUntil(MainIceActivity.class, 30000));
		// the guest opens the app again later in the stay
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		// After registration, a new launch shows the prompt dialog.
		host.until(() -> main.getFragmentManager().findFragmentByTag("RoomKeyPromptDialogFragment") != null, 20000);
		RoomKeyPromptDialogFragment prompt = (RoomKeyPromptDialogFragment) main.getFragmentManager().findFragmentByTag("RoomKeyPromptDialogFragment");
		prompt.contentView.findViewById(ResourceIds.roomkeypromptdialog_unlock).performClick();

		RoomKeyIceActivity key = host.runUntil(RoomKeyIceActivity.class, 30000);
		// The prompt starts the key activity with doUnlock set, which leads straight to the unlock
		// dialog.
		assertTrue(key.getIntent().getBooleanExtra("doUnlock", false));
		host.until(() -> key.getFragmentManager().findFragmentByTag("RoomKeyUnlockDialogFragment") != null, 20000);
		RoomKeyUnlockDialogFragment unlock = (RoomKeyUnlockDialogFragment) key.getFragmentManager().findFragmentByTag("RoomKeyUnlockDialogFragment");
		host.until(() -> unlock.mediaPlayer != null && unlock.mediaPlayer.isPlaying(), 20000);
		assertEquals("audio/wav", unlock.unlockResult.contentType);
		// The unlock answer is WAV audio, so its first four bytes must read RIFF.
		assertEquals("RIFF", new String(unlock.unlockResult.data, 0, 4, "US-ASCII"));
		assertEquals(View.VISIBLE, unlock.contentLayout.getVisibility());
	}

	@Test
	public void unregisterRemovesTheDevice() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		RoomKeyIceActivity activity = register(main);
		String token = PreferenceStore.getStringPreference(host.app, "openwaysToken", "");
		activity.findViewById(ResourceIds.roomkey_unregister).performClick();
		host.until(() -> shown(activity) instanceof RoomKeySubscriptionFragment, 20000);
		assertEquals("", PreferenceStore.getStringPreference(host.app, "openwaysToken", ""));
		// Queries the server directly with the old token and the full number, country code 971
		// followed by 45550142. Status 1 is the answer this test expects once the device is
		// removed.
		String info = HttpUtility.postJson(host.server.baseUrl() + "/RoomKeyService.asmx/GetRoomInformation", "{\"phoneNumber\":\"97145550142\", \"token\":\"" + token + "\"}");
		assertEquals(1, new JSONObject(info).getInt("Status"));

		// the guest closes the room key and opens it again from the main screen
		activity.finish();
		RoomKeyIceActivity again = openRoomKey(main);
		host.until(() -> shown(again) instanceof RoomKeySubscriptionFragment, 20000);
		// isCurrentStay being false shows that the shared RoomInformation no longer holds a
		// current stay.
		assertTrue(again != activity && !RoomInformation.getInstance().isCurrentStay());
	}
}
