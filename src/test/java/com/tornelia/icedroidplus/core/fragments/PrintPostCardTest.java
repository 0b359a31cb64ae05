/*
 * Tests printing a browser page on a tablet and sending a post card, both against the test server,
 * whose recorded print jobs and sent cards are read back over HTTP with get. browse opens the
 * browser from the main screen. print switches the GPS provider on or off, taps Print, waits for
 * the dialog and only then feeds a location. printOn picks a printer by name, types an e-mail
 * address and presses Print. postCard opens the card dialog in a similar way, and fill types into
 * one of its fields. The validation tests check that bad input sends nothing to the server.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.BrowserIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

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
import org.robolectric.shadows.ShadowWebView;

/**
 * Printing a page of the browser on PrinterOn printers near the tablet, and sending a post card.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintPostCardTest {
	private static final String TABLET = "sw800dp-w1280dp-h800dp-land-mdpi";
	private AppHost host;

	/** The web engine's picture of the page; Robolectric's WebView draws no page, so its address stands in for it. */
	@Implements(WebView.class)
	public static class PagePictureWebView extends ShadowWebView {
		/**
		 * Replaces WebView.capturePicture. It records a 600 by 400 white picture with the current
		 * URL drawn at (20, 40), so the print job has a non-empty image and the documentLength
		 * check below can pass.
		 */
		@Implementation
		protected Picture capturePicture() {
			Picture picture = new Picture();
			Canvas canvas = picture.beginRecording(600, 400);
			canvas.drawColor(Color.WHITE);
			canvas.drawText(getUrl(), 20, 40, new Paint());
			// Ends the recording so the returned picture can be drawn by the caller.
			picture.endRecording();
			return picture;
		}
	}

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		host.stop();
	}

	private String get(String path) throws Exception {
		// Reads a server path as UTF-8 text; the tests use it to fetch the JSON lists of print
		// jobs and sent post cards.
		return new String(new URL(host.server.baseUrl() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Opens the browser from a plain start: the served settings hold the PrinterOn key and the stand-in's service. */
	private void browse() throws Exception {
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		Taps.tile(host, "Internet");
		host.runUntil(BrowserIceActivity.class, 30000);
	}

	/** Taps Print where the tablet is (null: location services off). */
	private View print(double[] at) throws Exception {
		LocationManager locations = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
		// GPS is the only provider ever enabled, and only when a location is given. A null
		// argument therefore leaves no location provider at all.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, at != null);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		host.current.findViewById(ResourceIds.browseractivity_print).performClick();
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("PrintDialogFragment") != null, 20000);
		// The fix is simulated only after the dialog exists, so it arrives while the dialog is
		// showing.
		if (at != null) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(at[0]);
			location.setLongitude(at[1]);
			// Time is set to now, because a newly built Location otherwise carries time 0.
			location.setTime(System.currentTimeMillis());
			shadowOf(locations).simulateLocation(location);
		}
		host.settle();
		// Returns the dialog's view, which the caller searches for printer rows, fields and
		// messages.
		return Taps.dialog(host.current, "PrintDialogFragment");
	}

	private void close(View dialog) throws Exception {
		dialog.findViewById(ResourceIds.printdialog_close).performClick();
		host.settle();
	}

	private void printOn(View dialog, String printer, String email) throws Exception {
		// Selects the printer by its shown row text before typing the address. The Print click
		// comes last so that both values are in place when it runs.
		Taps.item(host, (AdapterView<?>) dialog.findViewById(ResourceIds.printdialog_printerlist), printer);
		((EditText) dialog.findViewById(ResourceIds.printdialog_emailaddress)).setText(email);
		dialog.findViewById(ResourceIds.printdialog_print).performClick();
		host.settle();
	}

	@Test
	@Config(qualifiers = TABLET, shadows = PagePictureWebView.class)
	public void pagePrintsOnAPrinterNearby() throws Exception {
		browse();
		View dialog = print(new double[] {25.1412, 55.1853});
		AdapterView<?> list = (AdapterView<?>) dialog.findViewById(ResourceIds.printdialog_printerlist);
		// Printers arrive after the location lookup, so the test polls until all nine rows are
		// listed; rows 0, 3 and 6 are then compared by name.
		host.until(() -> Taps.rows(host, list).size() == 9, 30000);
		List<String> printers = Taps.rows(host, list);
		assertEquals(List.of("Palm Crescent Beach Hotel", "Marina Public Library", "Dubai International Airport"), List.of(printers.get(0), printers.get(3), printers.get(6)));

		printOn(dialog, "Marina Public Library", "layla.haddad@example.com");
		host.until(() -> Taps.texts(host, dialog).contains("Your page was sent to the printer. Collect it there with your e-mail address."), 30000);
		// The first recorded job is the one just sent. It carries the printer's ID rather than its
		// shown name, and the page travels as a PNG image.
		JSONObject job = new JSONArray(get("/printeron/jobs")).getJSONObject(0);
		assertEquals("MRN-LIB-02", job.getString("printerID"));
		assertEquals("layla.haddad@example.com", job.getString("userEmail"));
		assertEquals("image/png", job.getString("mimeType"));
		// A positive length depends on the picture drawn by PagePictureWebView.
		assertTrue(job.getInt("documentLength") > 0);
	}

	@Test
	@Config(qualifiers = TABLET)
	public void printStopsWithoutLocationPrintersOrAValidEmail() throws Exception {
		browse();
		View off = print(null);
		host.until(() -> Taps.texts(host, off).contains("Turn on location services to find printers near you."), 30000);
		// Each dialog is closed before the next print, because print waits for a fragment with the
		// same tag and would find the old dialog at once.
		close(off);
		// Coordinates with no printers nearby, unlike the coordinates used in the first test.
		View london = print(new double[] {51.5072, -0.1276});
		host.until(() -> Taps.texts(host, london).contains("No printers were found near you."), 30000);
		close(london);

		View dialog = print(new double[] {25.1412, 55.1853});
		// An address with nothing after the @ must be refused before any job is sent.
		printOn(dialog, "Palm Crescent Beach Hotel", "layla.haddad@");
		assertEquals(View.VISIBLE, dialog.findViewById(ResourceIds.printdialog_emailerror).getVisibility());
		assertTrue(Taps.texts(host, dialog).contains("Please enter a valid e-mail address."));
		// An empty JSON array shows that no job reached the server.
		assertEquals("[]", get("/printeron/jobs"));
	}

	private View postCard() throws Exception {
		host.launch("venue=public").runUntil(MainIceActivity.class, 30000);
		Taps.tile(host, "Post Card");
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("CommentCardDialogFragment") != null, 20000);
		// Returns the card dialog's view, which fill and the assertions then search for field IDs.
		return Taps.dialog(host.current, "CommentCardDialogFragment");
	}

	private static void fill(View card, int id, String text) {
		((EditText) card.findViewById(id)).setText(text);
	}

	@Test
	public void postCardIsSentWithThePictureChosen() throws Exception {
		View card = postCard();
		ViewGroup pictures = (ViewGroup) card.findViewById(ResourceIds.postcarddialog_imagepickerlayout);
		// The three pictures load asynchronously. The one at index 1 is chosen, and the server
		// records it as home_pool.
		host.until(() -> pictures.getChildCount() == 3, 30000);
		pictures.getChildAt(1).performClick();
		fill(card, ResourceIds.postcarddialog_tofield, "Omar");
		fill(card, ResourceIds.postcarddialog_fromfield, "Layla");
		fill(card, ResourceIds.postcarddialog_messagebodyfield, "Wish you were here!");
		fill(card, ResourceIds.postcarddialog_recipientemail, "omar@example.com");
		fill(card, ResourceIds.postcarddialog_useremail, "layla.haddad@example.com");
		card.findViewById(ResourceIds.postcarddialog_submit).performClick();
		host.until(() -> Taps.texts(host, card).contains("Your post card is on its way."), 30000);
		JSONObject sent = new JSONArray(get("/postcards/sent")).getJSONObject(0);
		assertEquals("home_pool", sent.getString("card"));
		assertEquals("omar@example.com", sent.getString("toEmail"));
		assertEquals("Wish you were here!", sent.getString("message"));
		// The subject is filled in by the app, not typed by the guest.
		assertEquals("A post card from the Palm Crescent Beach Hotel", sent.getString("subject"));
	}

	@Test
	public void postCardNeedsValidEmails() throws Exception {
		View card = postCard();
		fill(card, ResourceIds.postcarddialog_tofield, "Omar");
		fill(card, ResourceIds.postcarddialog_fromfield, "Layla");
		fill(card, ResourceIds.postcarddialog_messagebodyfield, "Hello");
		// The recipient address has no @ and the sender's address is left empty, which gives two
		// different errors below: Invalid and Required.
		fill(card, ResourceIds.postcarddialog_recipientemail, "omar.example.com");
		card.findViewById(ResourceIds.postcarddialog_submit).performClick();
		host.settle();

		assertEquals("Invalid", ((android.widget.TextView) card.findViewById(ResourceIds.postcarddialog_recipientemailerror)).getText().toString());
		assertEquals("Required", ((android.widget.TextView) card.findViewById(ResourceIds.postcarddialog_useremailerror)).getText().toString());
		// No SendPostcard call was made: validation stops the submit before any request is sent.
		assertTrue(host.server.received("WSGuestService.asmx/SendPostcard").isEmpty());
	}
}
