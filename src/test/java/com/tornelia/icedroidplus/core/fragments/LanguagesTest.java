/*
 * Checks the language choice from the profile panel in a public venue. Tapping a row opens a
 * confirmation dialog. Closing the dialog leaves the stored language preference empty. Confirming
 * stores the chosen language id, finishes the current main activity and starts a new one, and the
 * app then fetches its texts in that language. tapLanguage returns the shown dialog so each step
 * can press its own button.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the app's language on a guest phone, from the profile panel's Languages. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {
	/**
	 * Language id expected to be stored for the third row, position 2.
	 */
	private static final String FRENCH = "00000000-0000-0000-0000-000000000003";
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** Taps the language in the list and gives the confirmation it asks for. */
	private LanguageConfirmationDialogFragment tapLanguage(MainIceActivity main, int position) throws Exception {
		ListView languages = (ListView) main.findViewById(ResourceIds.languagesfragmentlayout_languageslist);
		// The position also serves as the item id in the click.
		languages.performItemClick(languages.getChildAt(position), position, position);
		host.until(() -> main.getFragmentManager().findFragmentByTag("LanguageConfirmationDialogFragment") != null, 20000);
		return (LanguageConfirmationDialogFragment) main.getFragmentManager().findFragmentByTag("LanguageConfirmationDialogFragment");
	}

	@Test
	public void confirmedLanguageRestartsTheAppInThatLanguage() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		main.findViewById(ResourceIds.profile).performClick();
		host.settle();
		main.findViewById(ResourceIds.profilefragmentlayout_languageitem).performClick();
		host.until(() -> main.findViewById(ResourceIds.languagesfragmentlayout_languageslist) != null
				&& ((ListView) main.findViewById(ResourceIds.languagesfragmentlayout_languageslist)).getChildCount() == 3, 30000);

		// Closing the question keeps the language.
		tapLanguage(main, 2).closeButton.performClick();
		host.settle();
		// The empty default means no language has been saved yet.
		assertEquals("", PreferenceStore.getStringPreference(host.app, "language", ""));

		tapLanguage(main, 2).confirmButton.performClick();
		MainIceActivity restarted = host.runUntil(MainIceActivity.class, 30000);
		assertNotSame(main, restarted);
		// The new activity is a different instance and the old one is finishing, so the app did
		// restart.
		assertTrue(main.isFinishing());
		assertEquals(FRENCH, PreferenceStore.getStringPreference(host.app, "language", ""));
		// The last texts asked for are the French ones.
		host.until(() -> host.server.received("WSSystemFunction.asmx/GetIceDescriptions").toString().endsWith("{\"languageId\":\"" + FRENCH + "\"}]"), 30000);
		// The texts come in beside the restart; the screen takes them as they arrive.
		TextView label = (TextView) restarted.findViewById(ResourceIds.profilefragmentlayout_languageitemlabel);
		// The label changes in place on the restarted screen, without another restart.
		host.until(() -> label.getText().toString().equals("Langues"), 30000);
	}
}
