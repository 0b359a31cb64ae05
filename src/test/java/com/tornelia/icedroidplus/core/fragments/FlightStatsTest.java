/*
 * Walks the flight board on a phone. openBoard taps the transportation tile and then its flight
 * information entry, and waits for the first getAirlineInfo query to finish. Each change to the
 * filter goes through openFilter, then the radio buttons or pick, then done, which counts the
 * queries made so far and waits for one more with the progress view hidden. The tests then read
 * the board's labels, the flights it lists and the JSON of the last query, including French labels
 * after the language preference changes.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Flight information on a phone, from the Transportation tile: the airport's board, and the filter
 * with its pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatsTest {
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T shown(Activity activity, Class<T> type) {
		for (Fragment fragment : activity.getFragmentManager().getFragments())
			if (type.isInstance(fragment) && fragment.isVisible()) return (T) fragment;
		return null;
	}

	private FlightStatsFragment openBoard(String transportation, String flightInformation) throws Exception {
		MainIceActivity main = host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		// The tile and submenu labels are passed in, so the French test can tap the translated
		// ones.
		Taps.tap(host, main.findViewById(ResourceIds.menusList), transportation);
		host.until(() -> shown(main, PhoneSubmenuFragment.class) != null, 20000);
		PhoneSubmenuFragment card = shown(main, PhoneSubmenuFragment.class);
		Taps.tap(host, card.getView().findViewById(ResourceIds.phonesubmenu_menus), flightInformation);
		host.until(() -> shown(main, FlightStatsFragment.class) != null, 20000);
		FlightStatsFragment board = shown(main, FlightStatsFragment.class);
		// With zero queries before, the wait ends after the board's first query, once the progress
		// view is gone.
		loaded(board, 0);
		return board;
	}

	/** Waits for the board's flights or its error, from a query after the given number of them. */
	private void loaded(FlightStatsFragment board, int queriesBefore) throws Exception {
		View progress = board.getView().findViewById(ResourceIds.flightstatsfragment_progress);
		// Both conditions are needed: the count shows a new query went out, and the progress view
		// no longer visible marks its answer as handled.
		host.until(() -> host.server.received("WSSystemFunction.asmx/getAirlineInfo").size() > queriesBefore && progress.getVisibility() != View.VISIBLE, 30000);
	}

	private FlightStatsFilterFragment openFilter(FlightStatsFragment board) throws Exception {
		board.getView().findViewById(ResourceIds.flightstatsfragment_contentheader).performClick();
		host.until(() -> shown(board.getActivity(), FlightStatsFilterFragment.class) != null, 20000);
		return shown(board.getActivity(), FlightStatsFilterFragment.class);
	}

	/** Taps a field of the filter and picks the first entry that matches, once the entries are in. */
	private void pick(FlightStatsFilterFragment filter, int field, Predicate<Object> entry) throws Exception {
		filter.getView().findViewById(field).performClick();
		// Waits until the picker is shown with a matching entry, then clicks that entry by
		// position with a null view.
		host.until(() -> indexOf(filter, entry) >= 0, 30000);
		int i = indexOf(filter, entry);
		((AdapterView<?>) shown(filter.getActivity(), FlightStatPickerFragment.class).getView().findViewById(ResourceIds.flightstatinfopicker_items)).performItemClick(null, i, i);
		host.settle();
	}

	/** Where the shown picker lists the first entry that matches; -1 while none. */
	private static int indexOf(FlightStatsFilterFragment filter, Predicate<Object> entry) {
		FlightStatPickerFragment picker = shown(filter.getActivity(), FlightStatPickerFragment.class);
		// The null checks cover a picker not yet shown, a view not yet created and an adapter not
		// yet set.
		AdapterView<?> list = picker == null || picker.getView() == null ? null : (AdapterView<?>) picker.getView().findViewById(ResourceIds.flightstatinfopicker_items);
		for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (entry.test(list.getAdapter().getItem(i))) return i;
		return -1;
	}

	private void done(FlightStatsFragment board, FlightStatsFilterFragment filter) throws Exception {
		// Counted before the click, so that loaded waits for the query done triggers and not for
		// an earlier one.
		int queries = host.server.received("WSSystemFunction.asmx/getAirlineInfo").size();
		filter.getView().findViewById(ResourceIds.flightstatsfilterfragment_done).performClick();
		loaded(board, queries);
	}

	private static String text(Fragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	private JSONObject lastQuery() throws Exception {
		List<String> queries = host.server.received("WSSystemFunction.asmx/getAirlineInfo");
		return new JSONObject(queries.get(queries.size() - 1));
	}

	/** The flights the board lists (without the airline headings). */
	private static int flights(FlightStatsFragment board, String from, String to) {
		// Airline headings are rows too, marked sectionHeader, and are skipped in the count.
		ListAdapter rows = ((AdapterView<ListAdapter>) board.getView().findViewById(ResourceIds.flightstatsfragment_detailsstats)).getAdapter();
		int count = 0;
		for (int i = 0; i < rows.getCount(); i++) {
			FlightHistoryInfo flight = (FlightHistoryInfo) rows.getItem(i);
			if (flight.sectionHeader) continue;
			// A null from or to skips that check; otherwise each flight must leave from or arrive
			// at that airport code.
			assertTrue(from == null || from.equals(flight.origin.airportCode));
			assertTrue(to == null || to.equals(flight.destination.airportCode));
			count++;
		}
		return count;
	}

	@Test
	public void boardShowsDeparturesThenArrivalsAndNoFlightsAtAnotherAirport() throws Exception {
		FlightStatsFragment board = openBoard("Transportation", "Flight Information");
		assertEquals("Departures", text(board, ResourceIds.flightstatsfragment_type));
		assertEquals("(DXB) Dubai International", text(board, ResourceIds.flightstatsfragment_airport));
		assertTrue(flights(board, "DXB", null) > 0);
		// Departures are queried as type 1, and arrivals as type 0 below.
		assertEquals("1", lastQuery().getString("type"));

		FlightStatsFilterFragment filter = openFilter(board);
		filter.getView().findViewById(ResourceIds.flightstatsfilterfragment_arrivals).performClick();
		done(board, filter);
		assertEquals("Arrivals", text(board, ResourceIds.flightstatsfragment_type));
		assertEquals("0", lastQuery().getString("type"));
		assertTrue(flights(board, null, "DXB") > 0);

		filter = openFilter(board);
		// SHJ returns no flights from the server, so the board shows its error text.
		pick(filter, ResourceIds.flightstatsfilterfragment_airport, airport -> "SHJ".equals(((AirportInfo) airport).airportCode));
		done(board, filter);
		assertEquals("SHJ", lastQuery().getString("airportCode"));
		assertEquals(View.VISIBLE, board.getView().findViewById(ResourceIds.flightstatsfragment_errorwrapper).getVisibility());
		assertEquals("No flights were found for this airport, airline and time.", text(board, ResourceIds.flightstatsfragment_errortext));
	}

	@Test
	public void departuresAndArrivalsAreToldApartInFrench() throws Exception {
		// Set before launch, so the tiles, submenu and board come up with French labels.
		PreferenceStore.setStringPreference(host.app, "language", "00000000-0000-0000-0000-000000000003");
		FlightStatsFragment board = openBoard("Transports", "Informations vols");
		FlightStatsFilterFragment filter = openFilter(board);
		RadioButton departures = (RadioButton) filter.getView().findViewById(ResourceIds.flightstatsfilterfragment_departures);
		assertTrue(departures.isChecked());
		filter.getView().findViewById(ResourceIds.flightstatsfilterfragment_arrivals).performClick();
		// Switching to arrivals and back leaves the type sent as 1.
		departures.performClick();
		// range -> true takes the first time range the picker offers.
		pick(filter, ResourceIds.flightstatsfilterfragment_timerange, range -> true);
		String range = text(filter, ResourceIds.flightstatsfilterfragment_timerange);
		done(board, filter);
		assertEquals("Départs", text(board, ResourceIds.flightstatsfragment_type));
		assertEquals(range, text(board, ResourceIds.flightstatsfragment_timerange));
		assertEquals("1", lastQuery().getString("type"));
		// Two queries in all, the board's first and the one from done, so the radio clicks and the
		// pick sent none.
		assertEquals(2, host.server.received("WSSystemFunction.asmx/getAirlineInfo").size());
	}
}
