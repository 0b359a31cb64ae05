/*
 * Walks the hotel's content pages from the home tiles in a public venue: information sections,
 * attractions with a service request form, a restaurant's booking action on tablets, the daily
 * events list with its company and date filters, and the floor plans. start launches the app to
 * the main menu, so every test begins there. Every helper reads from host.current, the activity in
 * front, because tiles such as the events tile open new activities. Waits poll for up to 30000 ms
 * since server answers arrive asynchronously. Assertions on the recorded request bodies confirm
 * which ids were sent.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.DailyEventsIceActivity;
import com.tornelia.icedroidplus.core.activities.FloorPlansIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The hotel's information pages, daily events and floor plans, from the home tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
	/**
	 * Landscape 1280 by 800 tablet qualifiers, used by the tests that need the tablet layouts.
	 */
	private static final String TABLET = "sw800dp-w1280dp-h800dp-land-mdpi";
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
	}

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Throws if the view is missing or not a TextView, so callers wait for the view before reading
	 * it.
	 */
	private String text(int id) {
		return ((TextView) host.current.findViewById(id)).getText().toString();
	}

	/** Waits until the view with the id shows a text that starts with the given one. */
	private void shows(int id, String start) throws Exception {
		// The instanceof test also fails on null, so text() is only reached once the view exists.
		host.until(() -> host.current.findViewById(id) instanceof TextView && text(id).startsWith(start), 30000);
	}

	/** Waits until the web view has loaded the address. */
	private void loaded(int id, String url) throws Exception {
		// Compares the last address loaded into the WebView, as Robolectric's shadow records it,
		// so nothing is fetched for real.
		host.until(() -> host.current.findViewById(id) != null && url.equals(shadowOf((WebView) host.current.findViewById(id)).getLastLoadedUrl()), 30000);
	}

	private List<String> screen() {
		// Collects the texts shown anywhere in the front activity's window.
		return Taps.texts(host, host.current.getWindow().getDecorView());
	}

	private List<String> events() {
		AdapterView<?> list = (AdapterView<?>) host.current.findViewById(ResourceIds.dailyevents_events);
		// Returns an empty list while the events list is absent, so polling conditions can run
		// before the list appears instead of throwing.
		return list == null ? List.of() : Taps.rows(host, list);
	}

	private RequestDialogFragment request() {
		// Null until the request dialog has been added.
		return (RequestDialogFragment) host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment");
	}

	@Test
	public void hotelInformationOpensASectionInFull() throws Exception {
		Taps.tile(host, "Hotel Information");
		// The section titles must be listed before one of them is opened.
		host.until(() -> screen().containsAll(List.of("About the Hotel", "Pools & Beach", "Check-out")), 30000);
		Taps.item(host, "Pools & Beach");
		shows(ResourceIds.infodetailfragment_text, "The main pool and the beach are open from 7 AM to 7 PM.");
		assertEquals("Pools & Beach", text(ResourceIds.infodetailfragment_title));
		// Checks the language id sent with the first getHotelInfo request.
		assertTrue(host.server.received("WSGuestService.asmx/getHotelInfo").get(0).contains("\"languageId\":\"00000000-0000-0000-0000-000000000001\""));
	}

	@Test
	public void attractionItemOpensItsServiceRequest() throws Exception {
		Taps.tile(host, "Local Attractions");
		Taps.item(host, "Desert Safari");
		// Attractions go two levels deep: the section, then its item, whose detail holds the
		// action.
		Taps.item(host, "Evening Safari");
		shows(ResourceIds.infodetailfragment_text, "Pick-up at 3 PM");
		host.current.findViewById(ResourceIds.infodetailfragment_action).performClick();
		host.until(() -> request() != null, 20000);
		// The request type is Taxi, and specialTitle carries the section's title, not the item's.
		assertEquals("Taxi", request().getArguments().getString("type"));
		assertEquals("Desert Safari", request().getArguments().getString("specialTitle"));
		assertTrue(host.server.received("WSGuestService.asmx/getLASectionInfo").get(0).contains("\"sectionId\":\"la-desert-safari\""));
		final RequestDialogFragment form = request();
		// The form's fields are usable only once its content layout is shown.
		host.until(() -> form.contentLayout.getVisibility() == View.VISIBLE, 30000);
		form.nameField.setText("Haddad");
		form.roomField.setText("1204");
		form.accessCodeField.setText("4417");
		form.fromField.setText("Lobby");
		form.toField.setText("Desert camp");
		form.submitButton.performClick();
		host.until(() -> !host.server.received("WSTransportationService.asmx/SaveTaxiRequest").isEmpty(), 30000);
		String sent = host.server.received("WSTransportationService.asmx/SaveTaxiRequest").get(0);
		// Only the tail of the XML is asserted: the typed pick-up and destination close the
		// request.
		assertTrue(sent, sent.endsWith("<PickUpAdd>Lobby</PickUpAdd><Destination>Desert camp</Destination></ResRequest>"));
	}

	@Test
	public void pageWithoutItemsSaysSo() throws Exception {
		Taps.tile(host, "Local Attractions");
		Taps.item(host, "Old Town & Souks");
		// The no-data view exists hidden, so the wait needs both presence and visibility.
		host.until(() -> host.current.findViewById(ResourceIds.infofragment_nodata) != null && host.current.findViewById(ResourceIds.infofragment_nodata).getVisibility() == View.VISIBLE, 30000);
		assertEquals("This page has no information yet.", text(ResourceIds.infofragment_nodata));
	}

	@Test
	@Config(qualifiers = TABLET)
	public void restaurantPageBooksATableOnTablets() throws Exception {
		Taps.tile(host, "Dining");
		Taps.item(host, "Marina Grill");
		shows(ResourceIds.infofragment_sectiontitle, "Dinner");
		// On tablets the restaurant page's action reads "Book a table" and opens a Restaurant
		// Reservations request.
		assertEquals("Book a table", text(ResourceIds.infofragment_action));
		host.current.findViewById(ResourceIds.infofragment_action).performClick();
		host.until(() -> request() != null, 20000);
		assertEquals("Restaurant Reservations", request().getArguments().getString("type"));
		assertTrue(host.server.received("WSDiningService.asmx/getRestaurantById").get(0).contains("\"restaurantId\":\"5f1c0a10-0000-4000-8000-0000000000b1\""));
	}

	@Test
	public void todaysEventsByCompanyAndTheFilterPage() throws Exception {
		Taps.tile(host, "Today's Events");
		host.runUntil(DailyEventsIceActivity.class, 30000);
		host.until(() -> events().containsAll(List.of("Fitness Studio", "Sunrise Yoga", "Kids Club", "Treasure Hunt")), 30000);
		List<String> all = events();
		// With no company chosen the label reads All Activities, and the request below sends an
		// empty companyId.
		assertEquals("All Activities", text(ResourceIds.dailyevents_company));
		// The Catamaran Lesson is not among today's events; tomorrow's list in the tablet test
		// includes it.
		assertFalse(all.contains("Catamaran Lesson"));
		// Events keep their order within a company: Face Painting comes before Treasure Hunt.
		assertTrue(all.indexOf("Face Painting") < all.indexOf("Treasure Hunt"));
		assertTrue(host.server.received("WSDailyEvent.asmx/getCompanyEventsByDate").get(0).contains("\"companyId\":\"\""));

		host.current.findViewById(ResourceIds.dailyevents_filter).performClick();
		host.until(() -> host.current.findViewById(ResourceIds.dailyeventsfilter_company) != null, 20000);
		host.current.findViewById(ResourceIds.dailyeventsfilter_company).performClick();
		// The company picker opens as a PopupWindow, taken from Robolectric's record of the latest
		// one.
		PopupWindow picker = shadowOf(host.app).getLatestPopupWindow();
		Taps.item(host, (AdapterView<?>) picker.getContentView().findViewById(ResourceIds.optionspicker_items), "Kids Club");
		host.current.findViewById(ResourceIds.dailyeventsfilter_done).performClick();
		host.until(() -> events().containsAll(List.of("Face Painting", "Treasure Hunt")) && !events().contains("Sunrise Yoga"), 30000);
		List<String> asked = host.server.received("WSDailyEvent.asmx/getCompanyEventsByDate");
		// The recorded list keeps earlier requests too, so the filtered request is the last
		// element.
		assertTrue(asked.get(asked.size() - 1).contains("\"companyId\":\"company-kids\""));
	}

	@Test
	@Config(qualifiers = TABLET)
	public void tabletEventsOfAnotherDayAndTheFloorPlans() throws Exception {
		Taps.tile(host, "Today's Events");
		host.until(() -> host.current.findViewById(ResourceIds.dailyevents_date) != null, 30000);
		host.current.findViewById(ResourceIds.dailyevents_date).performClick();
		host.settle();
		AdapterView<?> days = (AdapterView<?>) shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(ResourceIds.datepicker_daygrid);
		// Tomorrow is computed from DateUtils.now, so the test does not depend on the date it
		// runs.
		LocalDate tomorrow = DateUtils.now().plusDays(1).toLocalDate();
		for (int i = 0; i < days.getCount(); i++)
			if (((org.joda.time.DateTime) days.getItemAtPosition(i)).toLocalDate().equals(tomorrow)) days.performItemClick(days.getChildAt(i), i, i);
		host.until(() -> events().containsAll(List.of("Sailing Club", "Catamaran Lesson", "Sandcastle Contest")), 30000);
		// Sunrise Yoga is absent from tomorrow's list, which shows the date change really reloaded
		// the events.
		assertFalse(events().contains("Sunrise Yoga"));

		host.current.findViewById(ResourceIds.dailyevents_floorplans).performClick();
		host.runUntil(FloorPlansIceActivity.class, 30000);
		host.until(() -> screen().containsAll(List.of("Lobby Level", "Pool Level", "Conference Level")), 30000);
		// The first floor plan's original image loads without a tap; tapping another level swaps
		// the address.
		loaded(ResourceIds.floorplansfragment_image, host.server.baseUrl() + "/images/floorplan_lobby_original.png");
		Taps.item(host, "Conference Level");
		loaded(ResourceIds.floorplansfragment_image, host.server.baseUrl() + "/images/floorplan_conference_original.png");
	}

	@Test
	public void eventsToggleSwitchesToAFloorPlan() throws Exception {
		Taps.tile(host, "Today's Events");
		host.runUntil(DailyEventsIceActivity.class, 30000);
		// The toggle swaps fragments inside the same activity instead of starting
		// FloorPlansIceActivity.
		host.current.findViewById(ResourceIds.dailyeventsactivity_floorplanstoggle).performClick();
		host.settle();
		Taps.item(host, "Pool Level");
		loaded(ResourceIds.floorplansdetailfragment_image, host.server.baseUrl() + "/images/floorplan_pool_original.png");
		host.current.findViewById(ResourceIds.dailyeventsactivity_eventstoggle).performClick();
		// The events toggle must put DailyEventsFragment back in the same container.
		host.until(() -> host.current.getFragmentManager().findFragmentById(ResourceIds.dailyeventsactivity_fragment) instanceof DailyEventsFragment, 20000);
	}
}
