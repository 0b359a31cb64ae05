/*
 * Robolectric tests that drive a guest service-request form from tile tap to server call. Each
 * test builds its own AppHost, calls home to reach the home screen, and then open to tap tiles and
 * wait for the RequestDialogFragment. Fields are filled by setting their widgets directly. Each
 * test then checks both the views and the request bodies that the host's server recorded. Empty or
 * malformed entries are caught before any call is made, and the guest's access code is checked
 * through getAccess before the service's save call, so a refused code leaves no save request
 * behind.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.utility.LocalizationListener;
import com.tornelia.icedroidplus.core.utility.LocalizedText;
import com.tornelia.icedroidplus.host.AppHost;
import com.tornelia.icedroidplus.host.Taps;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Service requests from the home tiles and their sub-menus. The served settings are a public
 * venue that checks the guest's access code, so a guest first gives name, room and code.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {
	/**
	 * Shared by the helpers and tests below; each test gets a fresh instance from start and has it
	 * torn down in stop.
	 */
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		// JUnit runs this after failing tests too, so a launched app never carries over into the
		// next test.
		host.stop();
	}

	/**
	 * Starts the app up to the home screen and lets the texts arrive: they load beside the start,
	 * and their arrival relabels an open form with the generic confirmation.
	 */
	private MainIceActivity home(String settings) throws Exception {
		// Set by the listener below once the localized texts have arrived; the wait polls it.
		AtomicBoolean texts = new AtomicBoolean();
		LocalizationListener arrived = () -> texts.set(true);
		// Registered before launch because the texts load alongside start-up and could arrive
		// before runUntil returns, which would leave the flag unset and the wait timing out.
		LocalizedText.addListener(arrived);
		MainIceActivity main = host.launch(settings).runUntil(MainIceActivity.class, 30000);
		// Waits up to 20 s after the home activity appears (itself given 30 s), so a form opened
		// later is not relabeled while a test reads it.
		host.until(texts::get, 20000);
		// The listener is registered on the class, so it would outlive this call and keep firing
		// in later steps unless it is removed here.
		LocalizedText.removeListener(arrived);
		return main;
	}

	/** Taps the tiles (a home tile, then one of its sub-menu) and waits for the form. */
	private RequestDialogFragment open(String... tiles) throws Exception {
		// The first name is a home tile and any further names are items of the sub-menu it opens;
		// for example, "Transportation/Taxi" split on the slash taps the Transportation tile and
		// then the Taxi item.
		Taps.tile(host, tiles[0]);
		for (int i = 1; i < tiles.length; i++) Taps.item(host, tiles[i]);
		// The form is found by its fragment tag, then given up to 30 s for its contentLayout to
		// become visible, which is when its fields exist to be read or filled.
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment") != null, 20000);
		RequestDialogFragment form = (RequestDialogFragment) host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment");
		host.until(() -> form.contentLayout.getVisibility() == View.VISIBLE, 30000);
		host.settle();
		return form;
	}

	/**
	 * Only sets the texts; no validation runs until the submit button is clicked.
	 */
	private void guest(RequestDialogFragment form, String name, String room, String code) {
		form.nameField.setText(name);
		form.roomField.setText(room);
		form.accessCodeField.setText(code);
	}

	@Test
	public void aWakeUpCallIsBookedForTheCheckedGuest() throws Exception {
		home(null);
		RequestDialogFragment form = open("Wake-up Call");
		assertTrue(Taps.texts(host, form.contentView).containsAll(Arrays.asList("Wake-up Call", "Last name", "Room number", "Access code", "Snooze (minutes)")));

		// Submitting with empty credentials marks all three fields Required, and the check below
		// shows that no access check left the app.
		form.submitButton.performClick();
		for (View error : new View[] {form.nameError, form.roomError, form.accessCodeError})
			assertEquals("Required", Taps.texts(host, error).get(0));
		assertTrue(host.server.received("WSGuestUser.asmx/getAccess").isEmpty());

		guest(form, "Haddad", "1204", "4417");
		form.optionsField.performClick();
		// Picks 5 in the options popup; it comes back as SnoozeTime 5 in the saved request.
		Taps.item(host, (AdapterView<?>) form.optionsPopup.getContentView().findViewById(ResourceIds.optionspicker_items), "5");
		// tomorrow in the calendar, then 7:30 AM on the wheels
		form.dateField.performClick();
		host.settle();
		GridView days = (GridView) form.datePopup.getContentView().findViewById(ResourceIds.datepicker_daygrid);
		// Taken from the app's own clock so that it matches the calendar; the loop clicks the
		// single day cell whose date equals tomorrow's.
		DateTime tomorrow = DateUtils.now().plusDays(1);
		for (int i = 0; i < days.getCount(); i++)
			if (tomorrow.toLocalDate().equals(((DateTime) days.getItemAtPosition(i)).toLocalDate())) days.performItemClick(days.getChildAt(i), i, i);
		form.timeField.performClick();
		host.settle();
		TimePicker wheels = (TimePicker) form.timePopup.getContentView().findViewById(ResourceIds.timePickerPopupLayout_timePicker);
		// 11:57 PM rounds up past midnight, and the hour after midnight stays in the morning
		wheels.setTime("11:57 PM");
		assertEquals("12:00 AM", wheels.formattedTime);
		wheels.setTime("12:30 AM");
		assertEquals("12:30 AM", wheels.formattedTime);
		// The final time; Done copies it into the time field, as the next assertion shows.
		wheels.setTime("7:30 AM");
		wheels.doneButton.performClick();
		assertEquals("7:30 AM", form.timeField.getText().toString());
		form.submitButton.performClick();
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment") != null, 30000);

		// Exactly one access check was made, and it carried only the code as JSON.
		assertEquals("[{\"AccessCode\":\"4417\"}]", host.server.received("WSGuestUser.asmx/getAccess").toString());
		String sent = host.server.received("WSWakeupService.asmx/SaveWakeupRequest").get(0);
		// The expected RequestDateTime is tomorrow at 7:30 in the app's zone, printed as that
		// instant in UTC; in a zone four hours ahead of UTC it reads 3:30:00 with the zone text
		// UTC.
		String when = DateTimeFormat.forPattern("E MMM d H:mm:ss yyyy z").withZoneUTC().print(tomorrow.withTime(7, 30, 0, 0));
		assertTrue(sent, sent.contains("<GuestName>Haddad</GuestName><RoomID>1204</RoomID>") && sent.contains("<RequestDateTime>" + when + "</RequestDateTime><SnoozeTime>5</SnoozeTime>"));
		PhoneRequestSubmittedFragment confirmation = (PhoneRequestSubmittedFragment) host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment");
		assertEquals(Arrays.asList("Wake-up call booked", "The operator will call your room.", "Haddad", "Done"), Taps.texts(host, confirmation.contentView));
		// Done closes both the confirmation and the form beneath it.
		confirmation.contentView.findViewById(ResourceIds.phonerequestsubmitted_done).performClick();
		host.settle();
		assertNull(host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment"));
		assertNull(host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment"));
	}

	@Test
	public void theFormRefusesATimeTooSoonAndAWrongAccessCode() throws Exception {
		home(null);
		RequestDialogFragment form = open("Wake-up Call");
		// The form opens with the soonest allowed time already filled in; it is kept so the cancel
		// path can be checked against it.
		String soonest = form.timeField.getText().toString();
		form.timeField.performClick();
		host.settle();
		TimePicker wheels = (TimePicker) form.timePopup.getContentView().findViewById(ResourceIds.timePickerPopupLayout_timePicker);
		// The current clock time is earlier than the soonest allowed, so Done shows an error and
		// leaves the popup open instead of applying it.
		wheels.setTime(DateUtils.now().toString("h:mm a"));
		wheels.doneButton.performClick();
		assertEquals("Please check this entry", form.timeError.getText().toString());
		assertTrue(form.timePopup.isShowing());
		// Tapping outside the wheels closes the popup without applying the rejected time, so the
		// field keeps its first value.
		wheels.shadowLayout.performClick();
		assertEquals(soonest, form.timeField.getText().toString());

		// Filled-in fields pass local checks, so the wrong code does reach the server.
		guest(form, "Haddad", "1204", "0000");
		form.submitButton.performClick();
		// The button comes back enabled once the access check has answered, which is the point
		// where the refusal can be read.
		host.until(() -> form.submitButton.isEnabled(), 30000);
		assertEquals("Please check this entry", form.accessCodeError.getText().toString());
		assertEquals(View.VISIBLE, form.accessCodeError.getVisibility());
		// One access check and no save: a refused code stops the request before the wake-up
		// service is called.
		assertEquals(1, host.server.received("WSGuestUser.asmx/getAccess").size());
		assertTrue(host.server.received("WSWakeupService.asmx/SaveWakeupRequest").isEmpty());
	}

	/** An SMS confirmation needs a mobile number and, with the hotel's legacy SMS setting, the carrier. */
	@Test
	public void anSmsConfirmationNeedsAValidNumberAndTheCarrier() throws Exception {
		// This setting adds the carrier field, which is then required whenever an SMS number is
		// given.
		home("sms_field=legacy");
		RequestDialogFragment form = open("Valet Parking");
		guest(form, "Haddad", "1204", "4417");
		form.ticketField.setText("V-2231");
		// A four-digit number fails the format check first; the carrier error only appears once
		// the number itself passes.
		form.smsField.setText("0501");
		form.submitButton.performClick();
		assertEquals("Please check this entry", form.smsError.getText().toString());
		form.smsField.setText("+971 50 123 4567");
		form.submitButton.performClick();
		assertEquals("Required", form.smsProviderError.getText().toString());
		// Neither local error let the access check go out.
		assertTrue(host.server.received("WSGuestUser.asmx/getAccess").isEmpty());

		form.smsProviderField.performClick();
		// The carrier list lives in the popup held by errorPopup; the carrier is picked by its
		// shown name.
		Taps.item(host, (AdapterView<?>) form.errorPopup.getContentView().findViewById(ResourceIds.optionspicker_items), "du");
		form.submitButton.performClick();
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment") != null, 30000);
		String sent = host.server.received("WSValetParking.asmx/SaveParkingRequest").get(0);
		// IfSmsRequest 1 marks that an SMS is wanted, and the carrier picked by name is sent as
		// its id.
		assertTrue(sent, sent.contains("<IfSmsRequest>1</IfSmsRequest><SmsPhone>+971 50 123 4567</SmsPhone><SmsProvider>sms-2</SmsProvider>") && sent.contains("<Ticket>V-2231</Ticket>"));
	}

	/** Each request type the menus offer loads its own form: the hotel's title and the type's fields. */
	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void eachRequestTypeOpensItsForm() throws Exception {
		MainIceActivity main = home(null);
		// Each row holds the tile path, the title the form shows, and one field header that only
		// that request type has.
		String[][] forms = {{"Wake-up Call", "Wake-up Call", "Snooze (minutes)"}, {"Valet Parking", "Valet Parking", "Valet ticket number"},
				{"Car Wash", "Car Wash", "Valet ticket"}, {"Concierge", "Concierge", "Request type"}, {"Excursions", "Excursions", "Trip"},
				{"Beach Cabana", "Beach Cabana", "Day"}, {"Housekeeping/Room Cleaning", "Room Cleaning", "Time"},
				{"Housekeeping/Turn-down Service", "Turn-down Service", "Time"}, {"Housekeeping/Maintenance", "Maintenance", "What needs fixing?"},
				{"Transportation/Taxi", "Taxi", "Pick-up address"}, {"Transportation/Limousine", "Limousine", "Destination"},
				{"Transportation/Railway Tickets", "Railway Tickets", "Departure station"}, {"Transportation/Airport Shuttle", "Airport Shuttle", "Date"},
				{"Transportation/Rent a Car", "Rent a Car", "Date"}};
		for (String[] f : forms) {
			// A slash in the path separates the home tile from the sub-menu item.
			RequestDialogFragment form = open(f[0].split("/"));
			List<String> shown = Taps.texts(host, form.contentView);
			assertTrue(f[0] + ": " + shown, shown.containsAll(Arrays.asList(f[1], f[2], "Send request")));
			form.contentView.findViewById(ResourceIds.requestdialog_close).performClick();
			host.settle();
			// Sub-menu entries leave the sub-menu open after the form closes, so a back press
			// returns to home before the next tile is tapped.
			if (f[0].contains("/")) {
				main.onBackPressed();
				host.settle();
			}
			host.settle();
		}
	}

	/** A request from an information page: a tee time on the golf course shown there. */
	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void aTeeTimeIsBookedFromTheGolfPage() throws Exception {
		home(null);
		// Opened without open because the form comes from the info page's action button rather
		// than from a tile and sub-menu item.
		Taps.tile(host, "Recreation");
		Taps.item(host, "Golf");
		host.until(() -> host.current.findViewById(ResourceIds.infofragment_action) != null, 30000);
		host.current.findViewById(ResourceIds.infofragment_action).performClick();
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment") != null, 20000);
		RequestDialogFragment form = (RequestDialogFragment) host.current.getFragmentManager().findFragmentByTag("RequestDialogFragment");
		host.until(() -> form.contentLayout.getVisibility() == View.VISIBLE, 30000);
		guest(form, "Haddad", "1204", "4417");
		form.personsField.setText("2");
		form.phoneField.setText("+971 50 123 4567");
		form.submitButton.performClick();
		// On this path the form shows its own submittedLayout instead of a separate confirmation
		// fragment.
		host.until(() -> form.submittedLayout.getVisibility() == View.VISIBLE, 30000);
		String sent = host.server.received("WSGuestService.asmx/SaveGolfRequest").get(0);
		// Course and RecreationSection come from the golf page rather than from typed fields, and
		// pay is sent empty.
		assertTrue(sent, sent.contains("<Phone>+971 50 123 4567</Phone><Course>Crescent Links</Course><Golfers>2</Golfers><Type>Golf</Type><pay></pay><RecreationSection>rec-golf</RecreationSection>"));
		assertEquals(Arrays.asList("Your request has been sent", "We will take care of it.", "Haddad"), Taps.texts(host, form.submittedLayout));
	}

	/** The free fields of a custom request; a miscellaneous request never asks who the guest is. */
	@Test
	public void aMiscellaneousRequestSendsEachOfItsFields() throws Exception {
		home(null);
		RequestDialogFragment form = open("Beach Cabana");
		// The credentials section is gone, so nothing about the guest is typed on this form.
		assertEquals(View.GONE, form.contentView.findViewById(ResourceIds.requestdialog_globalusercredentials).getVisibility());
		// These custom fields have no named member on the form, so field finds their inputs by
		// header text.
		field(form, "Day").setText("Friday");
		field(form, "Guests").setText("2");
		form.phoneField.setText("+971 50 123 4567");
		form.commentField.setText("Near the water");
		form.submitButton.performClick();
		host.until(() -> host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment") != null, 30000);

		String sent = host.server.received("WSGuestService.asmx/SaveCustomRequest").get(0);
		// The guest name and room are sent without being typed, and each custom field goes out in
		// RequestTypes as a name and value pair, in row order.
		assertTrue(sent, sent.contains("<GuestName>Layla Haddad</GuestName><RoomID>1204</RoomID>")
				&& sent.endsWith("<Phone>+971 50 123 4567</Phone><RequestType></RequestType><Description>Near the water</Description><MenuId>5f1c0a10-0000-4000-8000-000000000906</MenuId>"
						+ "<Type>Beach Cabana</Type><RequestTypes><item><name>Day</name><value>Friday</value></item><item><name>Guests</name><value>2</value></item></RequestTypes></ResRequest>"));
		List<String> shown = Taps.texts(host, ((BaseDialogFragment) host.current.getFragmentManager().findFragmentByTag("TermsAndConditionsDialogFragment")).contentView);
		assertEquals(Arrays.asList("Cabana requested", "The beach team will prepare it.", "Layla Haddad", "Done"), shown);
	}

	/** The input under the header in the form's field rows. */
	private static android.widget.EditText field(RequestDialogFragment form, String header) {
		// Scans the rows in order and returns the first EditText that is a direct child of the
		// first row whose header matches; a matching row with no EditText falls through to the
		// rows after it.
		for (int i = 0; i < form.fieldLayout.getChildCount(); i++) {
			View row = form.fieldLayout.getChildAt(i);
			if (header.equals(((android.widget.TextView) row.findViewById(ResourceIds.requestfield_header)).getText().toString()))
				for (int j = 0; j < ((android.view.ViewGroup) row).getChildCount(); j++)
					if (((android.view.ViewGroup) row).getChildAt(j) instanceof android.widget.EditText) return (android.widget.EditText) ((android.view.ViewGroup) row).getChildAt(j);
		}
		// Fails the test with the header name when no row yields an input.
		throw new AssertionError("no field " + header);
	}
}
