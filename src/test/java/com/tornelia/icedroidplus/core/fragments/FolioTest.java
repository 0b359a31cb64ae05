/*
 * Drives the in-room folio on a landscape tablet against the fake server, which records each
 * request body. openFolio goes from the dashboard through the main menu and the profile panel to
 * the Folio item, then waits until the charges list is visible. The tests then check the total,
 * one charge's detail and the express check-out dialog. start gives each test a fresh AppHost and
 * stop releases it. The main field is set only inside openFolio, so every helper that reads main
 * must run after it.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The folio and express check-out on an in-room tablet: dashboard, main menu, the profile panel's
 * Folio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
public class FolioTest {
	private AppHost host;
	private MainIceActivity main;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** The folio of the guest in the room, opened from the profile panel; its charges loaded. */
	private ListView openFolio(String sid) throws Exception {
		// The sid value decides which guest the fake server answers for: room-0815 gives a guest
		// id ending in 0815 with one charge, and room-0512 gives two charges and express
		// check-out.
		main = HomeMenusTest.inRoomMainMenu(host, "&sid=" + sid);
		main.findViewById(ResourceIds.profile).performClick();
		// settle lets the profile panel's fragment transaction finish; otherwise the Folio item
		// lookup can return null.
		host.settle();
		main.findViewById(ResourceIds.profilefragmentlayout_folioitem).performClick();
		// The list can be inflated before it is shown, so a non-null check is not enough;
		// visibility is what marks the charges as loaded.
		host.until(() -> main.findViewById(ResourceIds.foliofragmentlayout_chargeslist) != null
				&& main.findViewById(ResourceIds.foliofragmentlayout_chargeslist).getVisibility() == View.VISIBLE, 30000);
		return (ListView) main.findViewById(ResourceIds.foliofragmentlayout_chargeslist);
	}

	private String text(int id) {
		// Reads from host.current, the activity in front, so it also works for views shown outside
		// main; it throws if the view is missing or is not a TextView.
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}

	@Test
	public void folioListsTheChargesAndTheirTotalAndOpensACharge() throws Exception {
		ListView charges = openFolio("room-0815");
		assertEquals(1, charges.getCount());
		assertEquals("AED47.25", text(ResourceIds.foliofragmentlayout_total));
		// The GetFolioCharge body carries only the guest id; get(0) is the first such request the
		// server recorded.
		assertEquals("{\"guestId\":\"a3e1f7c2-5b14-4d6e-9c11-000000000815\"}", host.server.received("WSMyAccount.asmx/GetFolioCharge").get(0));
		// Tomas leaves tomorrow: no express check-out yet, although the hotel has it on.
		host.until(() -> !host.server.received("WSSystemFunction.asmx/GetSettingValueByKey").isEmpty(), 30000);
		host.settle();
		assertEquals(View.GONE, main.findViewById(ResourceIds.foliofragmentlayout_expresscheckout).getVisibility());

		// Position 0 and id 0 select the only charge; the detail is then awaited because it loads
		// asynchronously.
		charges.performItemClick(charges.getChildAt(0), 0, 0);
		host.until(() -> host.current.findViewById(ResourceIds.foliodetailfragment_title) != null, 20000);
		assertEquals("Laundry & Valet", text(ResourceIds.foliodetailfragment_title));
		// Lines are joined by a space and a newline; 45.00 plus 2.25 tax gives the 47.25 shown as
		// the folio total.
		assertEquals("Shirt pressing x3 45.00 \nTax 2.25 \nTotal Price 47.25", text(ResourceIds.foliodetailfragment_content));
	}

	/** Daniel leaves today and the hotel has express check-out on. */
	private ExpressCheckoutDialogFragment openExpressCheckout() throws Exception {
		// Asserting two charges also confirms the folio has loaded before the button is awaited.
		assertEquals(2, openFolio("room-0512").getCount());
		View button = main.findViewById(ResourceIds.foliofragmentlayout_expresscheckout);
		// The button starts hidden and only appears for a guest leaving today when the hotel
		// setting is on.
		host.until(() -> button.getVisibility() == View.VISIBLE, 30000);
		button.performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("ExpressCheckoutDialogFragment") != null, 20000);
		ExpressCheckoutDialogFragment dialog = (ExpressCheckoutDialogFragment) main.getFragmentManager().findFragmentByTag("ExpressCheckoutDialogFragment");
		// The hotel's EXPRESS_CHECKOUT_REQUIRE_EMAILFLAG comes in after the dialog opens.
		host.until(() -> dialog.emailRequired, 30000);
		// The dialog shows the total with its currency prefix, the same value later sent in the
		// request's Total.
		assertEquals("AED729.60", ((TextView) dialog.contentView.findViewById(ResourceIds.expresscheckoutdialog_total)).getText().toString());
		return dialog;
	}

	@Test
	public void expressCheckoutOnTheCheckoutDaySendsTheRequest() throws Exception {
		ExpressCheckoutDialogFragment dialog = openExpressCheckout();
		((EditText) dialog.contentView.findViewById(ResourceIds.expresscheckoutdialog_emailaddress)).setText("daniel.okafor@example.com");
		dialog.contentView.findViewById(ResourceIds.expresscheckoutdialog_submit).performClick();
		// The dialog is dismissed before the request is checked; both happen asynchronously, so
		// each gets its own wait.
		host.until(() -> main.getFragmentManager().findFragmentByTag("ExpressCheckoutDialogFragment") == null, 20000);
		host.until(() -> !host.server.received("WSMyAccount.asmx/SaveCheckoutRequest").isEmpty(), 20000);
		// ServiceCharge and Tax are sent as bare numbers, while Total keeps the currency prefix as
		// displayed.
		assertEquals("<ResRequest><GuestId>a3e1f7c2-5b14-4d6e-9c11-000000000512</GuestId><GuestName>Daniel Okafor</GuestName><RoomID>512</RoomID>"
				+ "<LanguageId>00000000-0000-0000-0000-000000000001</LanguageId><CheckoutEmail>daniel.okafor@example.com</CheckoutEmail>"
				+ "<ServiceCharge>15.00</ServiceCharge><Tax>32.60</Tax><Total>AED729.60</Total></ResRequest>",
				host.server.received("WSMyAccount.asmx/SaveCheckoutRequest").get(0));
	}

	@Test
	public void expressCheckoutRefusesAMissingOrInvalidEmailWhenTheHotelAsksForOne() throws Exception {
		ExpressCheckoutDialogFragment dialog = openExpressCheckout();
		EditText email = (EditText) dialog.contentView.findViewById(ResourceIds.expresscheckoutdialog_emailaddress);
		View submit = dialog.contentView.findViewById(ResourceIds.expresscheckoutdialog_submit);
		// An empty field with e-mail required gives "Required" at once, without a settle.
		submit.performClick();
		assertEquals("Required", dialog.emailErrorText.getText().toString());
		// An address with no domain suffix must be rejected as invalid rather than as missing.
		email.setText("daniel.okafor@example");
		submit.performClick();
		host.settle();
		assertEquals("Invalid e-mail address", dialog.emailErrorText.getText().toString());
		assertEquals(View.VISIBLE, dialog.emailErrorText.getVisibility());
		// A failed check keeps the dialog added and sends no SaveCheckoutRequest.
		assertTrue(dialog.isAdded());
		assertTrue(host.server.received("WSMyAccount.asmx/SaveCheckoutRequest").isEmpty());
	}
}
