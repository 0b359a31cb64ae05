/*
 * Runs the whole app through AppHost to check the gates a menu tap passes. Each test builds a new
 * host, with its own server and cleared static state, and launches to a main menu. It then taps a
 * menu by its title and waits for the dialog fragment under its tag. After acting on the dialog,
 * it checks the next activity intent and the requests the server logged. Taps.tap lets no time
 * pass after the tap, so the host's until and nextIntent calls are what run the app forward. The
 * paywall tests use tablet qualifiers with an in-room menu grid, while the public-venue tests tap
 * rows of menusList.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import static com.tornelia.icedroidplus.core.fragments.HomeMenusTest.inRoomMainMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The checks a menu tap passes before its screen opens: premium content (the server's purchase)
 * and a menu's PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuGatesTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** The dialog's view once it shows. */
	private View dialog(MainIceActivity main, String tag) throws Exception {
		// findFragmentByTag gives null until the dialog's transaction has run, so the app is
		// stepped for up to 20 s before the fragment's view is read.
		host.until(() -> main.getFragmentManager().findFragmentByTag(tag) != null, 20000);
		return ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getView();
	}

	/**
	 * Checks without waiting, so it reads only what the app has done so far.
	 */
	private boolean shows(MainIceActivity main, String tag) {
		return main.getFragmentManager().findFragmentByTag(tag) != null;
	}

	private MainIceActivity inRoomTabletMainMenu() throws Exception {
		MainIceActivity main = inRoomMainMenu(host, "");
		// The grid is built after the menu screen starts, so taps wait until it is in, for up to
		// 30 s.
		host.until(() -> main.findViewById(ResourceIds.menuGridView) != null, 30000);
		return main;
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void inRoomGuestUpgradesOnThePaywallAndThePremiumItemOpens() throws Exception {
		// Without this call, as upgradeTheServerLeavesUnpaidOpensNothing shows, the same upgrade
		// click opens nothing.
		host.server.hotel.approvePurchases();
		MainIceActivity main = inRoomTabletMainMenu();
		Taps.tap(host, main.getWindow().getDecorView(), "Spa");
		View paywall = dialog(main, "PayWallDialogFragment");
		// The paywall's menu grid fills after the dialog shows, so the upgrade button is checked
		// only once the grid has entries.
		host.until(() -> ((GridView) paywall.findViewById(ResourceIds.paywall_menus)).getCount() > 0, 30000);
		assertEquals(View.VISIBLE, paywall.findViewById(ResourceIds.paywall_upgrade).getVisibility());
		paywall.findViewById(ResourceIds.paywall_upgrade).performClick();
		Intent store = host.nextIntent(30000);
		assertEquals(StoreIceActivity.class.getName(), store.getComponent().getClassName());
		// Exactly one purchase request is expected, so the click must not post a second one.
		assertEquals(1, host.server.received("WSGuestUser.asmx/GuestPurchasePremium").size());
		// The paywall has to be gone before the second tap, or that tap could land while the
		// dialog still shows.
		host.until(() -> !shows(main, "PayWallDialogFragment"), 20000);
		// the purchase holds: the next tap goes straight to the store
		Taps.tap(host, main.getWindow().getDecorView(), "Spa");
		// No paywall comes up this time, and the tap leads straight to the store intent.
		assertEquals(StoreIceActivity.class.getName(), host.nextIntent(20000).getComponent().getClassName());
	}

	@Test
	public void premiumItemInAPublicVenueStopsAtThePaywallWithoutUpgrade() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		Taps.tap(host, main.findViewById(ResourceIds.menusList), "Spa");
		View paywall = dialog(main, "PayWallDialogFragment");
		// In a public venue the upgrade button is INVISIBLE, not GONE, so it keeps its place in
		// the layout.
		assertEquals(View.INVISIBLE, paywall.findViewById(ResourceIds.paywall_upgrade).getVisibility());
		paywall.findViewById(ResourceIds.paywall_close).performClick();
		// Closing the paywall must ask for no activity within a second, and the menu's access
		// check reaches the server exactly once.
		assertNull(host.nextIntent(1000));
		assertEquals(1, host.server.received("QA.asmx/ActivityAccess").size());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void upgradeTheServerLeavesUnpaidOpensNothing() throws Exception {
		MainIceActivity main = inRoomTabletMainMenu();
		Taps.tap(host, main.getWindow().getDecorView(), "Spa");
		View paywall = dialog(main, "PayWallDialogFragment");
		paywall.findViewById(ResourceIds.paywall_upgrade).performClick();
		// The test waits for the server to log the purchase request, then lets 3 s pass to show
		// that no intent follows and the paywall stays open.
		host.until(() -> host.server.received("WSGuestUser.asmx/GuestPurchasePremium").size() == 1, 20000);
		assertNull(host.nextIntent(3000));
		assertTrue(shows(main, "PayWallDialogFragment"));
	}

	@Test
	public void onlyTheRightPinOpensTheItemAndOnlyOnce() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		Taps.tap(host, main.findViewById(ResourceIds.menusList), "Kids Club");
		View pin = dialog(main, "PinDialogFragment");
		((TextView) pin.findViewById(ResourceIds.pindialog_pin)).setText("0000");
		pin.findViewById(ResourceIds.pindialog_submit).performClick();
		// A wrong PIN shows the error line, and closing the dialog opens nothing.
		assertEquals(View.VISIBLE, pin.findViewById(ResourceIds.pindialog_pinerror).getVisibility());
		pin.findViewById(ResourceIds.pindialog_close).performClick();
		assertNull(host.nextIntent(1000));

		Taps.tap(host, main.findViewById(ResourceIds.menusList), "Kids Club");
		// The second tap makes a new dialog, so its view is looked up again rather than reusing
		// the closed one.
		pin = dialog(main, "PinDialogFragment");
		((TextView) pin.findViewById(ResourceIds.pindialog_pin)).setText("1357");
		pin.findViewById(ResourceIds.pindialog_submit).performClick();
		Intent link = host.nextIntent(20000);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().endsWith("/pages/kids-club.html"));
		// A further null intent proves that the right PIN asks for the page only once.
		assertNull(host.nextIntent(1000));
	}
}
