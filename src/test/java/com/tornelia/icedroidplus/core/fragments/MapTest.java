/*
 * Tests the map activity against the fake server and a replaced geocoder. openMap goes from the
 * public main menu tile into the map and waits for its markers. The tests then tap a marker or a
 * list row and read the directions as their overview text changes. They also switch travel modes,
 * search for a destination and share a route by e-mail. In start, PlacesGeocoder's static places
 * array is filled from the server's map data, so every geocoder lookup answers from that data.
 * changed is how each step waits for a new directions answer.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.activities.MapIceActivity;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map from its home tile: the hotel and the places near it, directions by each travel mode and
 * by a search, and the route shared by e-mail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.PlacesGeocoder.class)
public class MapTest {
	private AppHost host;

	/** The device's geocoder, knowing the addresses of the places the test gives it. */
	@Implements(Geocoder.class)
	public static class PlacesGeocoder {
		/**
		 * Static because Robolectric creates the shadow instances itself; it must be set in start
		 * before any lookup runs.
		 */
		static JSONArray places;

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) throws Exception {
			List<Address> found = new ArrayList<Address>();
			for (int i = 0; i < places.length() && found.size() < maxResults; i++) {
				if (name.startsWith(places.getJSONObject(i).getString("address"))) {
					// Only latitude and longitude are set; the locale does not affect the lookup
					// above.
					Address address = new Address(Locale.US);
					address.setLatitude(places.getJSONObject(i).getDouble("lat"));
					address.setLongitude(places.getJSONObject(i).getDouble("lng"));
					found.add(address);
				}
			}
			return found;
		}
	}

	@Before
	public void start() throws Exception {
		host = new AppHost();
		PlacesGeocoder.places = host.server.data("map").getJSONArray("places");
	}

	@After
	public void stop() {
		host.stop();
	}

	private MapIceActivity openMap() throws Exception {
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		Taps.tile(host, "Map & Directions");
		MapIceActivity activity = host.runUntil(MapIceActivity.class, 30000);
		// Six markers is the hotel plus the five places the first test counts in the list, so all
		// of them have loaded.
		host.until(() -> map(activity, ResourceIds.mapsactivity_mapfragment).markers.size() >= 6, 30000);
		return activity;
	}

	private static GoogleMap map(Activity activity, int container) {
		return ((MapFragment) activity.getFragmentManager().findFragmentById(container)).b();
	}

	/** Runs the app until the view's text changes from what it was. */
	private String changed(TextView view, String before) throws Exception {
		// before is the text read earlier; the helper returns the first different text, so it
		// waits for the next directions answer.
		host.until(() -> !view.getText().toString().equals(before), 30000);
		return view.getText().toString();
	}

	private void tapPlace(Activity activity, String name) throws Exception {
		AdapterView<?> places = (AdapterView<?>) activity.findViewById(ResourceIds.mapsactivity_locationslist);
		for (int i = 0; i < places.getAdapter().getCount(); i++)
			if (name.equals(((DirectionItemInfo) places.getAdapter().getItem(i)).directionTo)) places.performItemClick(null, i, i);
		host.settle();
	}

	/** A text of the first step in the directions list. */
	private static String stepText(MapDirectionsFragment directions, int id) {
		// A null convertView builds the first step row afresh from the adapter.
		View step = directions.directionsList.getAdapter().getView(0, null, directions.directionsList);
		return ((TextView) step.findViewById(id)).getText().toString();
	}

	@Test
	public void mapShowsTheHotelAndThePlacesAndAMarkerOpensDirections() throws Exception {
		MapIceActivity activity = openMap();
		GoogleMap map = map(activity, ResourceIds.mapsactivity_mapfragment);
		assertEquals("Palm Crescent Beach Hotel", map.markers.get(0).a());
		// The camera is centred on the hotel's latitude, to within 1e-6.
		assertEquals(25.1412, map.camera.target.latitude, 1e-6);
		assertEquals(5, ((AdapterView<?>) activity.findViewById(ResourceIds.mapsactivity_locationslist)).getAdapter().getCount());
		assertEquals("Mall of the Emirates", map.markers.get(2).a());

		// Clicking the marker at child 2 opens directions to that place.
		map.getChildAt(2).performClick();
		host.settle();
		MapDirectionsFragment directions = (MapDirectionsFragment) activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_directionsfragment);
		// The overview waits until it is filled, then must read like "12.3 km - 18 mins".
		assertTrue(changed(directions.overviewView, "").matches("\\d+\\.\\d km - \\d+ mins"));
		assertEquals("Palm Crescent Beach Hotel", directions.startLocationView.getText().toString());
		assertEquals("Mall of the Emirates", directions.endLocationView.getText().toString());
		assertEquals("Sheikh Zayed Road Al Barsha, Al Barsha, Dubai", directions.endAddressView.getText().toString());
		GoogleMap route = map(activity, ResourceIds.mapsdirectionsfragment_mapfragment);
		// The route map holds just the start and end markers; the drawn line has 4 points.
		assertEquals(2, route.markers.size());
		assertEquals(4, route.polylines.get(0).points.size());
	}

	@Test
	public void directionsByEachModeAndByASearch() throws Exception {
		MapIceActivity activity = openMap();
		tapPlace(activity, "Souk Madinat Jumeirah");
		MapDirectionsFragment directions = (MapDirectionsFragment) activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_directionsfragment);
		// The first answer is for driving; each mode change is awaited by comparing with the
		// previous overview.
		String driving = changed(directions.overviewView, "");
		directions.getView().findViewById(ResourceIds.mapsactivity_bus).performClick();
		String transit = changed(directions.overviewView, driving);
		directions.getView().findViewById(ResourceIds.mapsdirectionsfragment_directionstoggle).performClick();
		// The toggle shows the step list in directionsWrapper.
		assertEquals(View.VISIBLE, directions.directionsWrapper.getVisibility());
		assertTrue(stepText(directions, ResourceIds.directionitem_direction).startsWith("Take the metro south on 14 Crescent Road"));
		// A step's length may be in m or km, and its time in min or mins.
		assertTrue(stepText(directions, ResourceIds.directionitem_distanceduration).matches("\\S+ k?m - \\d+ mins?"));
		directions.getView().findViewById(ResourceIds.mapsactivity_walk).performClick();
		changed(directions.overviewView, transit);
		assertEquals("Walk south on 14 Crescent Road", stepText(directions, ResourceIds.directionitem_direction));

		directions.getView().findViewById(ResourceIds.mapsdirectionsfragment_search).performClick();
		host.until(() -> activity.getFragmentManager().findFragmentByTag("MapSearchDialogFragment") != null, 20000);
		MapSearchDialog search = (MapSearchDialog) activity.getFragmentManager().findFragmentByTag("MapSearchDialogFragment");
		search.contentView.findViewById(ResourceIds.mapsearchdialog_search).performClick();
		// An empty destination gives "Required" and leaves the search dialog open.
		assertEquals("Required", ((TextView) search.contentView.findViewById(ResourceIds.mapsearchdialog_destinationerror)).getText().toString());
		assertTrue(search.getDialog().isShowing());

		search.destinationEditText.setText("Gold Souk");
		search.contentView.findViewById(ResourceIds.mapsearchdialog_search).performClick();
		// The failed search is reported in an alert dialog, polled for through Robolectric's
		// latest dialog.
		host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ResourceIds.icealertdialog_message) != null, 30000);
		assertEquals("No route was found between these places.", ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.icealertdialog_message)).getText().toString());
		host.until(() -> directions.endLocationView.getText().toString().equals("Gold Souk"), 30000);
		assertEquals("Sikkat Al Khail Street Deira, Deira, Dubai", directions.endAddressView.getText().toString());
		// Even without a route, the searched place becomes the end point, and the travel mode is
		// back to driving although walking was chosen before.
		assertEquals("driving", directions.travelMode);
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void tabletSharesTheRouteByEmail() throws Exception {
		MapIceActivity activity = openMap();
		// the place's marker, then the same route on foot
		GoogleMap map = map(activity, ResourceIds.mapsactivity_mapfragment);
		for (int i = 0; i < map.markers.size(); i++) if (map.markers.get(i).a().equals("Dubai Marina Walk")) map.getChildAt(i).performClick();
		// On tablets the overview sits in the activity itself, not in a directions fragment.
		TextView overview = (TextView) activity.findViewById(ResourceIds.mapsactivity_directionsoverview);
		String driving = changed(overview, "");
		activity.findViewById(ResourceIds.mapsactivity_walk).performClick();
		changed(overview, driving);
		activity.findViewById(ResourceIds.mapsactivity_share).performClick();
		host.until(() -> activity.getFragmentManager().findFragmentByTag("ShareDialogFragment") != null, 20000);
		ShareDialogFragment share = (ShareDialogFragment) activity.getFragmentManager().findFragmentByTag("ShareDialogFragment");
		share.emailInput.setText("omar@example");
		share.contentView.findViewById(ResourceIds.sharedialog_send).performClick();
		// An address with no domain suffix is rejected before anything is sent.
		assertEquals("Invalid e-mail address", share.errorText.getText().toString());

		share.emailInput.setText("omar.haddad@example.com");
		share.commentInput.setText("See you at the marina");
		share.contentView.findViewById(ResourceIds.sharedialog_send).performClick();
		// the mail is sent, then the dialog closes
		host.until(() -> !host.server.received("WSGuestUser.asmx/sendEmail").isEmpty() && (share.isRemoving() || !share.isAdded()), 30000);
		List<String> mails = host.server.received("WSGuestUser.asmx/sendEmail");
		// Exactly one mail is sent per share.
		assertEquals(1, mails.size());
		JSONObject mail = new JSONObject(mails.get(0));
		assertEquals("omar.haddad@example.com", mail.getString("emailaddress"));
		assertEquals("Layla Haddad has shared content with you!", mail.getString("subject"));
		// The body starts with the typed comment, then two breaks and the place name in bold.
		assertTrue(mail.getString("body").startsWith("See you at the marina<br><br><b>Dubai Marina Walk</b>"));
		assertTrue(share.isRemoving() || !share.isAdded());
	}
}
