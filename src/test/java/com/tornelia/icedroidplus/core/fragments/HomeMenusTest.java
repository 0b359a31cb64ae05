/*
 * Exercises the home menus in phone and tablet configurations, with a fresh AppHost per test.
 * Tiles and sub-menu items are tapped by their visible text. A screen change is checked through
 * the next Intent started or the fragment now in a container, and the fake server's recorded calls
 * pin how often each menu service was asked. inRoomMainMenu is public and static; FolioTest also
 * calls it to reach the main menu from the in-room dashboard.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home menus from the start: the tiles, their sub-menus, "View all", the logo's navigation and
 * the profile panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	/** Opens the main menu from an in-room tablet's dashboard, as a guest does. */
	public static MainIceActivity inRoomMainMenu(AppHost host, String settings) throws Exception {
		// settings is appended as is, so it must be empty or start with "&"; for example,
		// "&sid=room-0815" gives "venue=inroom&sid=room-0815". The dashboard's main menu button is
		// clicked once the dashboard activity is in front.
		host.launch("venue=inroom" + settings).runUntil(DashboardIceActivity.class, 30000).findViewById(ResourceIds.dashboardlayout_mainmenubutton).performClick();
		// Blocks up to 30000 ms until the main menu activity is in front and returns it.
		return host.runUntil(MainIceActivity.class, 30000);
	}

	@Test
	public void phoneTileOpensItsSubmenuWhoseTileOpensTheStore() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		// Taps.tap searches the menu list for a view showing "Dining" and taps it.
		Taps.tap(host, main.findViewById(ResourceIds.menusList), "Dining");
		// The sub-menu replaces what is in MainLayout_FragmentStack asynchronously, so the
		// fragment type is polled for.
		host.until(() -> main.getFragmentManager().findFragmentById(ResourceIds.MainLayout_FragmentStack) instanceof PhoneSubmenuFragment, 20000);
		PhoneSubmenuFragment card = (PhoneSubmenuFragment) main.getFragmentManager().findFragmentById(ResourceIds.MainLayout_FragmentStack);
		Taps.tap(host, card.getView(), "In-Room Dining");
		// The store activity is not run; only the Intent the app asked to start is captured.
		Intent store = host.nextIntent(20000);
		assertEquals(StoreIceActivity.class.getName(), store.getComponent().getClassName());
		// Exact call counts are pinned, so an extra or repeated request to either service fails
		// the test.
		assertEquals(1, host.server.received("WSDiningService.asmx/getUserRestaurantMenus").size());
		assertEquals(2, host.server.received("QA.asmx/ActivityAccess").size());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void tabletShowsMenuPagesWithDotsAndViewAllListsEveryCardBySection() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		View menus = main.getFragmentManager().findFragmentByTag("MainMenuFragment").getView();
		ViewPager pager = (ViewPager) menus.findViewById(ResourceIds.menusViewPager);
		// The pager's adapter is only set once the menu cards have arrived.
		host.until(() -> pager.getAdapter() != null, 30000);
		int pages = pager.getAdapter().getCount();
		assertTrue(pages > 1);
		// The page indicator must hold one dot per page.
		assertEquals(pages, ((LinearLayout) menus.findViewById(ResourceIds.menusPageIndicatorLayout)).getChildCount());
		menus.findViewById(ResourceIds.menusViewAllButton).performClick();
		host.until(() -> main.getFragmentManager().findFragmentById(ResourceIds.MainLayout_ContentFragment) instanceof AllMenusFragment, 20000);
		AllMenusFragment all = (AllMenusFragment) main.getFragmentManager().findFragmentById(ResourceIds.MainLayout_ContentFragment);
		ListView sections = (ListView) all.getView().findViewById(ResourceIds.allmenu_sections);
		host.until(() -> sections.getAdapter() != null, 30000);
		List<String> headers = new ArrayList<>();
		// Only rows inflated as a plain TextView are taken as section headers; card rows are other
		// views and are skipped.
		for (int i = 0; i < sections.getAdapter().getCount(); i++) {
			// A null convertView builds each row afresh, so rows outside the visible area are read
			// too.
			View row = sections.getAdapter().getView(i, null, sections);
			if (row instanceof TextView) headers.add(((TextView) row).getText().toString());
		}
		// headers.toString() is the failure message, so a failure shows the headers actually
		// found.
		assertTrue(headers.toString(), headers.containsAll(Arrays.asList("Dining", "Housekeeping")));
		// Opening View all must cost exactly one GetAllMenuCards call.
		assertEquals(1, host.server.received("IceService.asmx/GetAllMenuCards").size());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void logoOnAnInRoomTabletOffersTheDashboard() throws Exception {
		MainIceActivity main = inRoomMainMenu(host, "");
		main.findViewById(ResourceIds.MainLayout_LogoImage).performClick();
		host.until(() -> main.getFragmentManager().findFragmentByTag("NavigationDialogFragment") != null, 20000);
		View dialog = ((NavigationDialogFragment) main.getFragmentManager().findFragmentByTag("NavigationDialogFragment")).getView();
		// On an in-room tablet the logo dialog offers the dashboard and hides the parent entry.
		assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.navigationDialog_dashboardLayout).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(ResourceIds.navigationDialog_parentLayout).getVisibility());
		dialog.findViewById(ResourceIds.navigationDialog_dashboard).performClick();
		// The dashboard click is checked through the Intent it starts, not by running the
		// dashboard.
		assertEquals(DashboardIceActivity.class.getName(), host.nextIntent(20000).getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void profilePanelOfAnInRoomGuestOpensTheFolio() throws Exception {
		MainIceActivity main = inRoomMainMenu(host, "");
		main.findViewById(ResourceIds.profile).performClick();
		// settle lets the profile panel's fragment attach before it is looked up by tag.
		host.settle();
		ProfileFragment profile = (ProfileFragment) main.getFragmentManager().findFragmentByTag("ProfileFragment");
		// In the room, all five profile items must be visible.
		for (View item : new View[] {profile.messagesItem, profile.requestsItem, profile.languagesItem, profile.folioItem, profile.settingsItem})
			assertEquals(View.VISIBLE, item.getVisibility());
		profile.folioItem.performClick();
		// The folio opens inside the profile panel's own content container, found through the
		// profile fragment's manager.
		host.until(() -> profile.getFragmentManager().findFragmentById(ResourceIds.profilefragmentlayout_contentfragment) instanceof FolioFragment, 20000);
	}

	@Test
	public void profilePanelInAPublicVenueHasNoRequestsOrFolio() throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		ProfileFragment profile = (ProfileFragment) main.getFragmentManager().findFragmentByTag("ProfileFragment");
		// A public venue hides Requests and Folio but keeps Languages.
		assertEquals(View.GONE, profile.requestsItem.getVisibility());
		assertEquals(View.GONE, profile.folioItem.getVisibility());
		assertEquals(View.VISIBLE, profile.languagesItem.getVisibility());
	}
}
