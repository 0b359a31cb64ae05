/*
 * Follows one concierge request through the in-room tablet. The dashboard inbox is checked, the
 * main menu is opened, and the request form is filled and submitted. The profile panel's history
 * then lists the request first and shows its detail. A listener on LocalizedText is registered
 * before launch and removed once it fires, so the form is opened only after the texts have
 * arrived. Every step polls the host until its screen has loaded from the server.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.utility.LocalizationListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The in-room tablet: the dashboard's messages, a request made from the main menu, and the
 * guest's request history in the profile panel (shown only in the room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class RequestsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void aRequestJustMadeHeadsTheHistory() throws Exception {
		// the texts load beside the start; their arrival relabels an open form
		AtomicBoolean texts = new AtomicBoolean();
		// The listener only sets a flag. It is removed right after the wait so that it does not
		// outlive the test.
		LocalizationListener arrived = () -> texts.set(true);
		LocalizedText.addListener(arrived);
		DashboardIceActivity dashboard = host.launch("venue=inroom").runUntil(DashboardIceActivity.class, 30000);
		// Waits for the flag rather than a particular label, since any arrival of texts counts.
		host.until(texts::get, 20000);
		LocalizedText.removeListener(arrived);
		dashboard.findViewById(ResourceIds.dashboardlayout_messagesbutton).performClick();
		host.settle();
		MessagesFragment inbox = (MessagesFragment) dashboard.getFragmentManager().findFragmentByTag("MessagesFragment");
		host.until(() -> Taps.texts(host, inbox.messagesList).containsAll(Arrays.asList("Pool opening hours", "Your table is booked", "Friday brunch")), 30000);
		// Closes the inbox before the main menu button is used.
		dashboard.findViewById(ResourceIds.dashboard_messagesclose).performClick();
		dashboard.findViewById(ResourceIds.dashboardlayout_mainmenubutton).performClick();
		MainIceActivity main = host.runUntil(MainIceActivity.class, 30000);

		Taps.tile(host, "Concierge");
		host.until(() -> main.getFragmentManager().findFragmentByTag("RequestDialogFragment") != null, 20000);
		RequestDialogFragment form = (RequestDialogFragment) main.getFragmentManager().findFragmentByTag("RequestDialogFragment");
		host.until(() -> form.contentLayout.getVisibility() == View.VISIBLE, 30000);
		form.optionsField.performClick();
		// The options field opens a popup, and the choice is made from its item list by shown
		// text.
		Taps.item(host, (AdapterView<?>) form.optionsPopup.getContentView().findViewById(ResourceIds.optionspicker_items), "Desert safari");
		form.phoneField.setText("12345");
		form.commentField.setText("Two seats on Friday");
		form.submitButton.performClick();
		// The five-digit number is refused at once, with no wait, so the error text is already set
		// when the click returns.
		assertEquals("Please check this entry", form.phoneError.getText().toString());
		form.phoneField.setText("+971 50 123 4567");
		form.submitButton.performClick();
		host.until(() -> form.submittedLayout.getVisibility() == View.VISIBLE, 30000);
		// The confirmation shows its heading, the follow-up note and the guest's name, in that
		// order.
		assertEquals(Arrays.asList("Request sent to the concierge", "We will call you to confirm.", "Layla Haddad"), Taps.texts(host, form.submittedLayout));
		form.contentView.findViewById(ResourceIds.requestdialog_close).performClick();

		main.findViewById(ResourceIds.profile).performClick();
		host.settle();
		main.findViewById(ResourceIds.profilefragmentlayout_requestsitem).performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("RequestFragment") != null, 20000);
		RequestsFragment history = (RequestsFragment) main.getFragmentManager().findFragmentByTag("RequestFragment");
		host.until(() -> history.requestList.getVisibility() == View.VISIBLE, 30000);
		host.settle();
		List<String> rows = Taps.texts(host, history.requestList);
		// The first two texts are the newest request's type and status, so the request just made
		// heads the list.
		assertEquals(Arrays.asList("Concierge", "Received"), rows.subList(0, 2));
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("In-Room Dining", "Turn-down Service")));

		Taps.item(host, history.requestList, "Concierge");
		host.until(() -> main.getFragmentManager().findFragmentByTag("RequestDetailFragment") != null, 20000);
		List<String> detail = Taps.texts(host, main.getFragmentManager().findFragmentByTag("RequestDetailFragment").getView());
		assertEquals("Concierge", detail.get(0));
		// The fourth text of the detail joins the chosen option, the comment and the phone number,
		// one per line, as the form sent them.
		assertEquals("Desert safari\nTwo seats on Friday\nPhone: +971 50 123 4567", detail.get(3));
	}
}
