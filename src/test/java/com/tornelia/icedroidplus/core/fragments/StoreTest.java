/*
 * Robolectric tests of the store screens. They use helpers that find on-screen lists by row label,
 * tap rows as a guest would, and wait for dialogs to show. openStore launches the app in the
 * public venue and taps through to a StoreIceActivity. The tests then step through item detail,
 * option, order, up-sell, date, availability and paywall dialogs. They read the recorded server
 * calls and the static cart held by StoreIceActivity.cartManager. The Joda clock offset set by one
 * test is reset in stop, so time shifts never leak between tests.
 */
package com.tornelia.icedroidplus.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tornelia.android.widget.IceAlertDialog;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;
import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GenericMenu;
import com.tornelia.icedroidplus.core.domain.OptionSetModifier;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-room stores on a guest's phone in a public venue, from the start against the stand-in
 * hotel server: browsing, the cart, placing an order, the dining up-sell; spa booking (premium) on
 * an in-room tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * The guest id used to ask the server's account service for the order history.
	 */
	private static final String LAYLA = "a3e1f7c2-5b14-4d6e-9c11-000000001204";
	private AppHost host;

	@Before
	public void start() throws Exception {
		host = new AppHost();
	}

	@After
	public void stop() {
		// Joda's clock is static; the up-sell test moves it with an offset, and without this reset
		// later tests would run at that shifted time.
		DateTimeUtils.setCurrentMillisSystem();
		host.stop();
	}

	/** Opens a store from the home screen through the given tiles. */
	private StoreIceActivity openStore(String settings, String... tiles) throws Exception {
		// Settings are appended after "venue=public", so callers pass them with a leading
		// ampersand, for example "&sms_field=legacy"; an empty string leaves only the venue.
		MainIceActivity main = host.launch("venue=public" + settings).runUntil(MainIceActivity.class, 30000);
		for (String tile : tiles) tap(host.current.getWindow().getDecorView(), tile);
		return host.runUntil(StoreIceActivity.class, 30000);
	}

	/**
	 * Gives the text a row is matched by: the menu title, the item name or the option name, and
	 * otherwise the item's string form.
	 */
	private static String label(Object item) {
		if (item instanceof GenericMenu) return ((GenericMenu) item).menuTitle;
		if (item instanceof StoreItem) return ((StoreItem) item).itemName;
		if (item instanceof OptionSetModifier) return ((OptionSetModifier) item).itemName;
		return String.valueOf(item);
	}

	/**
	 * Depth-first over visible views only; a hidden or gone parent skips its whole subtree, so
	 * lists inside it are never tapped.
	 */
	private static void adapterViews(View view, List<AdapterView<?>> found) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof AdapterView) found.add((AdapterView<?>) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) adapterViews(((ViewGroup) view).getChildAt(i), found);
	}

	/** Taps the tile, row or choice with this text as soon as it shows, as a guest's finger does. */
	private void tap(View root, String text) throws Exception {
		// Polls for up to 30 s of wall time, stepping the host between rounds so that lists still
		// loading can fill in.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; host.step()) {
			List<AdapterView<?>> lists = new ArrayList<>();
			adapterViews(root, lists);
			for (AdapterView<?> list : lists)
				for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
					// The trimmed label has to equal the text exactly; a partial match never
					// counts.
					if (!label(list.getAdapter().getItem(i)).trim().equals(text)) continue;
					// Builds a row through the adapter rather than using the on-screen child, so
					// the row exists even when it is scrolled out of view, and clicks reach the
					// listeners that getView sets.
					View row = list.getAdapter().getView(i, null, list);
					View check = row.findViewById(ResourceIds.storeselectionitem_check);
					// A check box is tried first, then the row's own listener, and finally the
					// list's item click, covering the three kinds of rows the stores use.
					if (check != null) check.performClick();
					else if (row.hasOnClickListeners()) row.performClick();
					else list.performItemClick(row, i, i);
					host.settle();
					return;
				}
		}
		// Reached only when no visible list showed the text within 30 s.
		throw new AssertionError("nothing shows " + text);
	}

	private void click(View root, int id) throws Exception {
		root.findViewById(id).performClick();
		host.settle();
	}

	/** The newest shown dialog of this class, once one shows. */
	@SuppressWarnings("unchecked")
	private <T extends DialogFragment> T dialog(Class<T> type) throws Exception {
		// Waits until a dialog of this class shows, then returns the last showing one in
		// fragment-manager order, which is the newest.
		host.until(() -> shows(type), 20000);
		T found = null;
		for (Fragment f : host.current.getFragmentManager().getFragments())
			if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) found = (T) f;
		return found;
	}

	private boolean shows(Class<? extends DialogFragment> type) {
		for (Fragment f : host.current.getFragmentManager().getFragments())
			if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return true;
		return false;
	}

	private List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		host.collectTexts(root, texts);
		return texts;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Adds the shown item detail to the cart; the first item of a non-spa store asks when. */
	private void add(View detail) throws Exception {
		// If a date and time dialog follows the add, it is closed with its preselected date and
		// time.
		click(detail, ResourceIds.storeitemdetaildialog_add);
		if (shows(StoreDateTimeDialogFragment.class)) click(dialog(StoreDateTimeDialogFragment.class).contentView, ResourceIds.storedatetimedialog_done);
	}

	/** The guest check of a public venue (authentication "code"): last name, room and access code. */
	private void identify(View order, String code) {
		((TextView) order.findViewById(ResourceIds.storeorderdialog_name)).setText("Haddad");
		((TextView) order.findViewById(ResourceIds.storeorderdialog_room)).setText("1204");
		((TextView) order.findViewById(ResourceIds.storeorderdialog_accesscode)).setText(code);
	}

	@Test
	public void diningMenusShowTheirHoursItemsAndOptionSets() throws Exception {
		StoreIceActivity store = openStore("", "Dining", "In-Room Dining");
		// Both dining menus are listed with their serving hours before any tap.
		host.until(() -> texts(store.getWindow().getDecorView()).containsAll(List.of("Breakfast", "6:00 AM - 11:00 AM", "All Day Dining", "12:00 AM - 11:59 PM")), 30000);
		tap(store.getWindow().getDecorView(), "Mains");
		// Opening Mains asks for that menu's items by its id.
		assertTrue(host.server.received("WSDiningService.asmx/getItemsByMenu").get(0).contains("\"menuId\":\"d-mains\""));
		tap(store.getWindow().getDecorView(), "Wagyu Burger");

		StoreItemDetailDialogFragment detail = dialog(StoreItemDetailDialogFragment.class);
		host.until(() -> texts(detail.contentView).containsAll(List.of("Wagyu Burger", "AED90.00", "Brioche bun, aged cheddar, caramelised onions.", "Doneness", "Extras")), 30000);
		// The item's image has to load before the options are read.
		host.until(() -> detail.bitmap != null, 30000);
		// Each option-set field's view id is its option's hashKey(), so the first option's field
		// can be found without a label.
		View doneness = detail.contentView.findViewById(detail.storeItem.options.get(0).hashKey());
		click(doneness, ResourceIds.storeoptionsetfield_field);
		OptionSelectionFragment options = dialog(OptionSelectionFragment.class);
		assertTrue(texts(options.contentView).containsAll(List.of("Doneness", "Medium rare", "Well done")));
		tap(options.contentView, "Well done");
		click(options.contentView, ResourceIds.storeoptionselection_done);
		assertEquals("Well done", text(doneness, ResourceIds.storeoptionsetfield_field));
		assertTrue(host.server.received("WSDiningService.asmx/getOptionSets").get(0).contains("\"DiningItemId\":\"d-202\""));
	}

	@Test
	public void cartLinesAreAddedEditedAndRemovedWithTheirTotals() throws Exception {
		// The legacy SMS setting adds the carrier picker, whose list the order dialog loads from
		// the server.
		StoreIceActivity store = openStore("&sms_field=legacy", "Gift Shop");
		tap(store.getWindow().getDecorView(), "Flowers");
		tap(store.getWindow().getDecorView(), "Rose Bouquet");
		StoreItemDetailDialogFragment detail = dialog(StoreItemDetailDialogFragment.class);
		// One plus brings the quantity to 2, so the cart count reads 2 and the toast shows 2 times
		// 150.00 as 300.00.
		click(detail.contentView, ResourceIds.storeitemdetaildialog_plusquantity);
		add(detail.contentView);
		assertEquals("Order (2)", text(store.getWindow().getDecorView(), ResourceIds.storeactivity_order));
		assertEquals("+ Rose Bouquet - AED300.00", text(store.getWindow().getDecorView(), ResourceIds.storeactivity_carttoast));

		click(store.getWindow().getDecorView(), ResourceIds.storeactivity_order);
		View order = dialog(StoreOrderDialogFragment.class).contentView;
		// 5 % VAT on the roses, a flat delivery fee of 10.00 that is not taxed, no gratuity
		assertEquals(List.of("Rose Bouquet (2)", "AED300.00"), texts(order.findViewById(ResourceIds.storeorderdialog_items)));
		// Tax is 5 % of 300.00, giving 15.00, and the total is 300.00 + 10.00 + 15.00 + 0.00 =
		// 325.00.
		assertEquals(List.of("AED0.00", "AED10.00", "AED15.00", "AED325.00"), List.of(text(order, ResourceIds.storeorderdialog_gratuity),
				text(order, ResourceIds.storeorderdialog_servicefee), text(order, ResourceIds.storeorderdialog_tax), text(order, ResourceIds.storeorderdialog_total)));
		// The carrier list has to arrive before the picker is opened, or the tap would find
		// nothing to choose.
		host.until(() -> host.server.received("WSSystemFunction.asmx/getSMSProviders").size() == 1, 30000);
		click(order, ResourceIds.storeorderdialog_provider);
		// The picker opens as a popup window, found as the app's latest one.
		tap(shadowOf(host.app).getLatestPopupWindow().getContentView(), "du");
		assertEquals("du", text(order, ResourceIds.storeorderdialog_provider));

		click(order, ResourceIds.storeorderdialog_viewtermsbutton);
		assertTrue(texts(dialog(StoreTermsDialogFragment.class).contentView).contains("Items are delivered to your room and charged to your folio; a delivery fee of 10.00 applies."));
		dialog(StoreTermsDialogFragment.class).dismiss();

		// editing the line: one bouquet
		AdapterView<?> lines = (AdapterView<?>) order.findViewById(ResourceIds.storeorderdialog_items);
		// Tapping a line's content opens the item detail for that line, and its add button then
		// updates the line instead of adding a new one.
		lines.getAdapter().getView(0, null, lines).findViewById(ResourceIds.storeorderitem_content).performClick();
		host.settle();
		detail = dialog(StoreItemDetailDialogFragment.class);
		click(detail.contentView, ResourceIds.storeitemdetaildialog_minusquantity);
		click(detail.contentView, ResourceIds.storeitemdetaildialog_add);
		// For one bouquet: 150.00 + 10.00 fee + 7.50 tax (5 % of 150.00) = 167.50.
		assertEquals("AED167.50", text(order, ResourceIds.storeorderdialog_total));
		assertEquals("Order (1)", text(store.getWindow().getDecorView(), ResourceIds.storeactivity_order));

		lines.getAdapter().getView(0, null, lines).findViewById(ResourceIds.storeorderitem_remove).performClick();
		host.settle();
		assertEquals(View.VISIBLE, order.findViewById(ResourceIds.storeorderdialog_empty).getVisibility());
		assertEquals("Your order is empty.", text(order, ResourceIds.storeorderdialog_empty));
		assertEquals("Order (0)", text(store.getWindow().getDecorView(), ResourceIds.storeactivity_order));
	}

	@Test
	public void anOrderIsCheckedSentAndConfirmed() throws Exception {
		StoreIceActivity store = openStore("", "Housekeeping", "Laundry & Valet");
		tap(store.getWindow().getDecorView(), "Laundry");
		tap(store.getWindow().getDecorView(), "Shirt");
		StoreItemDetailDialogFragment detail = dialog(StoreItemDetailDialogFragment.class);
		// The item's first option set (the finish) must be chosen before the item can be added.
		View finish = detail.contentView.findViewById(detail.storeItem.options.get(0).hashKey());
		click(detail.contentView, ResourceIds.storeitemdetaildialog_add);
		// Adding without the choice shows the error and adds nothing.
		assertEquals("Required 1", text(finish, ResourceIds.storeoptionsetfield_error));
		click(finish, ResourceIds.storeoptionsetfield_field);
		tap(dialog(OptionSelectionFragment.class).contentView, "On hanger");
		click(dialog(OptionSelectionFragment.class).contentView, ResourceIds.storeoptionselection_done);
		add(detail.contentView);

		click(store.getWindow().getDecorView(), ResourceIds.storeactivity_order);
		StoreOrderDialogFragment dialog = dialog(StoreOrderDialogFragment.class);
		View order = dialog.contentView;
		// A refused code and a malformed number: the number is checked first, locally, so no
		// access check goes out.
		identify(order, "0000");
		((TextView) order.findViewById(ResourceIds.storeorderdialog_sms)).setText("555 01");
		click(order, ResourceIds.storeorderdialog_submit);
		assertEquals("Invalid", text(order, ResourceIds.storeorderdialog_smserror));
		assertEquals(0, host.server.received("WSGuestUser.asmx/getAccess").size());

		((TextView) order.findViewById(ResourceIds.storeorderdialog_sms)).setText("+971 50 555 0142");
		click(order, ResourceIds.storeorderdialog_submit);
		// With a valid number the wrong code reaches the access check, is refused, and no laundry
		// order is saved.
		host.until(() -> text(order, ResourceIds.storeorderdialog_accesscodeerror).equals("Please check this entry"), 30000);
		assertEquals(0, host.server.received("WSLaundryValetStore.asmx/SaveLaundryOrderMulOptionSet").size());

		identify(order, "4417");
		click(order, ResourceIds.storeorderdialog_submit);
		host.until(() -> order.findViewById(ResourceIds.storeorderdialog_confirmation).getVisibility() == View.VISIBLE, 30000);
		assertEquals("Thank you. We will collect your laundry shortly.", text(order, ResourceIds.storeorderdialog_confirmation));
		String sent = host.server.received("WSLaundryValetStore.asmx/SaveLaundryOrderMulOptionSet").get(0);
		assertTrue(sent, sent.contains("<GuestName>Haddad</GuestName><RoomNumber>1204</RoomNumber><IfSmsRequest>1</IfSmsRequest><SmsPhone>+971 50 555 0142</SmsPhone>"));
		assertTrue(sent, sent.contains("<ItemId>l-101</ItemId><ItemNum>1</ItemNum>") && sent.contains("<selectedContent>On hanger</selectedContent>"));
		// The order history is fetched directly over HTTP for the guest id and already lists the
		// new order.
		assertTrue(HttpUtility.postJson(host.server.baseUrl() + "/WSMyAccount.asmx/GetMyAccountOrderHistory", "{\"guestId\":\"" + LAYLA + "\"}").contains("1 x Shirt"));

		// Done closes the store with the cart emptied
		dialog.dismiss();
		host.settle();
		assertTrue(store.isFinishing());
		assertEquals(0, StoreIceActivity.cartManager.getTotalQuantity());
	}

	@Test
	public void diningOrdersOfferUpsellCategoriesForTheOrderTime() throws Exception {
		StoreIceActivity store = openStore("", "Dining", "In-Room Dining");
		// 9:10 PM at the hotel: the sandwich's 20 minutes make a 9:30 PM order, when desserts are served.
		DateTimeUtils.setCurrentMillisOffset(DateUtils.now().withTime(21, 10, 0, 0).getMillis() - System.currentTimeMillis());
		tap(store.getWindow().getDecorView(), "Mains");
		tap(store.getWindow().getDecorView(), "Club Sandwich");
		add(dialog(StoreItemDetailDialogFragment.class).contentView);
		click(store.getWindow().getDecorView(), ResourceIds.storeactivity_order);

		View upsell = dialog(StoreUpsellDialogFragment.class).contentView;
		host.until(() -> texts(upsell).contains("Drinks"), 30000);
		List<String> offered = texts(upsell);
		// The up-sell offers Drinks and Desserts but not Mains, the category the sandwich came
		// from.
		assertTrue(offered.toString(), offered.contains("Would you like to add something?") && offered.contains("Drinks") && offered.contains("Desserts") && !offered.contains("Mains"));
		tap(upsell, "Drinks");
		View drinks = dialog(StoreCategoryItemsDialogFragment.class).contentView;
		host.until(() -> texts(drinks).containsAll(List.of("Drinks", "Fresh Lemon Mint", "Still Water", "Complimentary")), 30000);
		tap(drinks, "Fresh Lemon Mint");
		add(dialog(StoreItemDetailDialogFragment.class).contentView);
		// Done on the category list also closes the up-sell, leaving the order dialog as the one
		// that shows.
		click(drinks, ResourceIds.storecategoryitemsdialog_done);
		assertFalse(shows(StoreUpsellDialogFragment.class));
		// Opening Drinks fetched that category's items by its id.
		assertTrue(host.server.received("WSDiningService.asmx/getItemsByCategory").get(0).contains("\"categoryId\":\"c-drinks\""));

		StoreOrderDialogFragment order = dialog(StoreOrderDialogFragment.class);
		assertEquals(List.of("Club Sandwich (1)", "AED55.00", "Fresh Lemon Mint (1)", "AED25.00"), texts(order.contentView.findViewById(ResourceIds.storeorderdialog_items)));

		// leaving the store with a full cart asks to clear it
		order.dismiss();
		store.finish(); // what a back press comes to once no fragment is left to pop
		host.settle();
		IceAlertDialog alert = (IceAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Leaving the store clears your order. Clear it?", text(alert.findViewById(ResourceIds.icealertdialog), ResourceIds.icealertdialog_message));
		// Finishing is held back while the cart is full, and happens only once the red button
		// confirms.
		assertFalse(store.isFinishing());
		alert.findViewById(ResourceIds.icealertdialog_red).performClick();
		assertTrue(store.isFinishing());
		assertEquals(0, StoreIceActivity.cartManager.getTotalQuantity());
	}

	/** Picks the day after tomorrow for the shown spa treatment, as the date picker does. */
	private static void dayAfterTomorrow(StoreItemDetailDialogFragment detail) {
		// Two days ahead (2 × 86 400 000 ms), formatted with the dialog's own date format; both
		// the stored value and the shown text are set, as a pick in the picker would.
		detail.selectedDate = detail.dateFormat.format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L));
		detail.dateView.setText(detail.selectedDate);
	}

	/** Books the shown spa treatment under the guest's name; true when it went into the cart. */
	private boolean book(StoreItemDetailDialogFragment detail) throws Exception {
		((TextView) detail.contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationname)).setText("Layla Haddad");
		((TextView) detail.contentView.findViewById(ResourceIds.storeitemdetaildialog_reservationemail)).setText("layla.haddad@example.com");
		// The add sends the name and email along with the chosen time to the server's availability
		// check.
		click(detail.contentView, ResourceIds.storeitemdetaildialog_add);
		// the server checks the time first
		host.until(() -> detail.getDialog() == null || shows(StoreItemAvailabilityDialogFragment.class), 30000);
		return detail.getDialog() == null;
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
	public void spaTreatmentsAreBookedAtAFreeTime() throws Exception {
		// premium: Upgrade shows on an in-room tablet, and the purchase is approved
		host.server.hotel.approvePurchases();
		MainIceActivity main = HomeMenusTest.inRoomMainMenu(host, "");
		tap(main.getWindow().getDecorView(), "Spa");
		click(dialog(PaywallDialogFragment.class).contentView, ResourceIds.paywall_upgrade);
		StoreIceActivity store = host.runUntil(StoreIceActivity.class, 30000);
		tap(store.getWindow().getDecorView(), "Massages");
		tap(store.getWindow().getDecorView(), "Balinese Massage");
		StoreItemDetailDialogFragment first = dialog(StoreItemDetailDialogFragment.class);
		dayAfterTomorrow(first);
		// The default time is kept so the second booking can be shown to collide with it.
		String time = text(first.contentView, ResourceIds.storeitemdetaildialog_time);
		// Without a name the add stops with Required, before any availability check.
		click(first.contentView, ResourceIds.storeitemdetaildialog_add);
		assertEquals("Required", text(first.contentView, ResourceIds.storeitemdetaildialog_reservationnameerror));
		assertEquals(0, host.server.received("WSSpaService.asmx/CheckActivityAvailabilityInfo").size());
		assertTrue(book(first));

		// the one therapist is taken at that time now: other times are offered
		tap(store.getWindow().getDecorView(), "Balinese Massage");
		StoreItemDetailDialogFragment second = dialog(StoreItemDetailDialogFragment.class);
		dayAfterTomorrow(second);
		assertEquals(time, text(second.contentView, ResourceIds.storeitemdetaildialog_time));
		assertFalse(book(second));
		StoreItemAvailabilityDialogFragment times = dialog(StoreItemAvailabilityDialogFragment.class);
		AdapterView<?> offered = (AdapterView<?>) times.contentView.findViewById(ResourceIds.storeitemavailability_times);
		assertTrue(texts(times.contentView).contains("This time is taken. Please pick one of these times:"));
		// The first time offered differs from the one that was taken.
		String other = (String) offered.getAdapter().getItem(0);
		assertNotEquals(time, other);
		tap(times.contentView, other);
		click(times.contentView, ResourceIds.storeitemavailability_done);
		assertEquals(other, text(second.contentView, ResourceIds.storeitemdetaildialog_time));
		assertTrue(book(second));

		// Three checks: the first booking, the refused second one, and the second one at the other
		// time.
		assertEquals(3, host.server.received("WSSpaService.asmx/CheckActivityAvailabilityInfo").size());
		List<StoreItem> cart = StoreIceActivity.cartManager.getItems();
		// Each cart line is labelled with its booked time and holds its own reservation id in
		// remarks, which the saved order then sends.
		assertEquals(List.of(time, other), List.of(cart.get(0).label, cart.get(1).label));
		assertNotEquals(cart.get(0).remarks, cart.get(1).remarks);
		click(store.getWindow().getDecorView(), ResourceIds.storeactivity_order);
		View order = dialog(StoreOrderDialogFragment.class).contentView;
		assertEquals("Cancellation policy", text(order, ResourceIds.storeorderdialog_cancellationheader));
		click(order, ResourceIds.storeorderdialog_submit);
		host.until(() -> text(order, ResourceIds.storeorderdialog_confirmation).equals("Thank you. Your treatment is booked."), 30000);
		String sent = host.server.received("WSSpaService.asmx/SaveSpaOrderMulOptionSet").get(0);
		// Integrate 1 is sent together with both reservation ids.
		assertTrue(sent, sent.contains("<Integrate>1</Integrate>") && sent.contains("<ReservationId>" + cart.get(0).remarks + "</ReservationId>")
				&& sent.contains("<ReservationId>" + cart.get(1).remarks + "</ReservationId>"));
	}

	@Test
	public void premiumStoreMenusKeepThePaywall() throws Exception {
		StoreIceActivity store = openStore("", "Gift Shop");
		tap(store.getWindow().getDecorView(), "Fine Jewellery");
		// The premium menu opens the paywall, and no items are fetched for it.
		assertTrue(texts(dialog(PaywallDialogFragment.class).contentView).contains("Premium content"));
		assertEquals(0, host.server.received("WSDynamicStore.asmx/getItemsByMenu").size());
	}

	@Test
	public void orderTimesStayWithinTheMenuHours() throws Exception {
		StoreIceActivity store = openStore("", "Dining", "In-Room Dining");
		tap(store.getWindow().getDecorView(), "Mains");
		tap(store.getWindow().getDecorView(), "Club Sandwich");
		click(dialog(StoreItemDetailDialogFragment.class).contentView, ResourceIds.storeitemdetaildialog_add);
		// what the date and time pickers leave: today at midnight, already past
		StoreDateTimeDialogFragment when = dialog(StoreDateTimeDialogFragment.class);
		// The preselected day is kept to restore once the past time has been refused.
		String day = when.selectedDate;
		when.selectedDate = when.dateFormat.format(new java.util.Date());
		when.selectedTime = "12:00 AM";
		// Today at 12:00 AM is already past, so Done shows Invalid and nothing is added.
		click(when.contentView, ResourceIds.storedatetimedialog_done);
		assertEquals("Invalid", text(when.contentView, ResourceIds.storedatetimedialog_timeerror));
		assertEquals(0, StoreIceActivity.cartManager.getTotalQuantity());
		// The preselected day at 11:59 PM is accepted and the sandwich is added.
		when.selectedDate = day;
		when.selectedTime = "11:59 PM";
		click(when.contentView, ResourceIds.storedatetimedialog_done);
		assertEquals(1, StoreIceActivity.cartManager.getTotalQuantity());

		// back on the menus, breakfast is not served at that time
		store.getFragmentManager().popBackStackImmediate();
		host.settle();
		List<Float> alpha = new ArrayList<>();
		for (Fragment f : store.getFragmentManager().getFragments())
			if (f instanceof MenuSectionFragment) alpha.add(((MenuSectionFragment) f).menuGrid.getAlpha());
		// Two menu sections: breakfast, served 6:00 AM to 11:00 AM, is dimmed to half for an 11:59
		// PM order, while all-day dining stays fully shown.
		assertEquals(List.of(0.5f, 1.0f), alpha);
		// Opening a menu that is not being served warns first.
		tap(store.getWindow().getDecorView(), "Breakfast Plates");
		IceAlertDialog alert = (IceAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(text(alert.findViewById(ResourceIds.icealertdialog), ResourceIds.icealertdialog_message).startsWith("This menu is not served at the time of your order."));
		// Going on clears the cart and then opens the menu's items.
		alert.findViewById(ResourceIds.icealertdialog_red).performClick();
		host.until(() -> texts(store.getWindow().getDecorView()).contains("Arabic Breakfast"), 30000);
		assertEquals(0, StoreIceActivity.cartManager.getTotalQuantity());
	}
}
