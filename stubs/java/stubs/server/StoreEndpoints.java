/*
 * Part of the stand-in hotel server (see HotelServer): the in-room stores (dining, spa,
 * laundry/valet, request items and the custom stores of "Store" menus) from stubs/data/store.json:
 * each store's settings, menus with their hours, items and option sets, the dining up-sell
 * categories by time, spa availability (booked treatments take a therapist for their length) and
 * the saved orders, kept in Hotel.orders for the guest's order history. Also the SMS carriers.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

final class StoreEndpoints {
	/** Menu and item hours, "06:00 AM". */
	private static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
	/** What the app sends as RequestDateTime and SelectDateTime, in UTC: "Tue Jan 6 14:30:00 2015 UTC". */
	private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("EEE MMM d H:mm:ss yyyy", Locale.US);
	/** Spa treatments start on the half hour. */
	private static final int SLOT_MINUTES = 30;

	private final Hotel hotel;
	private final JSONObject data;
	/** Spa treatments booked by CheckActivityAvailabilityInfo. */
	private final List<JSONObject> reservations = Collections.synchronizedList(new ArrayList<JSONObject>());
	private int nextReservation = 1;

	private StoreEndpoints(HotelServer server) throws Exception {
		hotel = server.hotel;
		data = server.data("store");
	}

	static void register(HotelServer server) throws Exception {
		final StoreEndpoints s = new StoreEndpoints(server);
		final String[][] stores = {{"WSDiningService.asmx", "dining", "getDiningStore", "GetAllDiningMenus", "DiningItemId", "SaveDiningOrder"},
				{"WSSpaService.asmx", "spa", "getSpaStore", "GetAllSpaMenus", "SpaItemId", "SaveSpaOrderMulOptionSet"},
				{"WSLaundryValetStore.asmx", "laundry", "getLaundryValetStore", "GetAllLaundryValetStore", "LaundryItemId", "SaveLaundryOrderMulOptionSet"},
				{"WSDynamicStore.asmx", "custom", "getDynamicStoreInfo", "GetAllCustomMenus", "StoreItemId", "SaveStoreOrderMulOptionSet"}};
		for (final String[] t : stores) {
			server.json(t[0] + "/" + t[2], r -> s.localize(s.store(t[1], r.string("mainMenuId")).getJSONObject("info"), r));
			server.json(t[0] + "/" + t[3], r -> s.menus(s.store(t[1], r.string("storeId")), r));
			server.json(t[0] + "/getItemsByMenu", r -> s.items(s.store(t[1], r.string("mainMenuId")), r.field("subMenuId") != null ? r.string("subMenuId") : r.string("menuId"), null, r));
			server.json(t[0] + "/getOptionSets", r -> {
				JSONArray sets = s.store(t[1], s.customOf(r.string(t[4]))).getJSONObject("optionSets").optJSONArray(r.string(t[4]));
				return sets == null ? new JSONArray() : s.localize(sets, r);
			});
			server.xml(t[0] + "/" + t[5], r -> s.saveOrder(t[1], r));
		}
		server.json("WSRequestItemStore.asmx/getRequestItemStore", r -> s.localize(s.store("requestItems", null).getJSONObject("info"), r));
		server.json("WSRequestItemStore.asmx/getRequestItems", r -> s.items(s.store("requestItems", null), null, null, r));
		server.xml("WSRequestItemStore.asmx/SaveRequestItemOrder", r -> s.saveOrder("requestItems", r));

		server.json("WSDiningService.asmx/getUpSellCategoriesbyTime", r -> s.upsellCategories(r));
		server.json("WSDiningService.asmx/getItemsByCategory", r -> {
			for (JSONObject category : s.upsellAt(r.string("dateTime")))
				if (category.getString("CategoryId").equals(r.string("categoryId")))
					return s.items(s.store("dining", null), null, category.getString("CategoryName"), r);
			return new JSONArray();
		});
		server.json("WSSpaService.asmx/CheckActivityAvailabilityInfo", r -> s.checkAvailability(r));
		server.json("WSSystemFunction.asmx/getSMSProviders", r -> s.data.getJSONArray("smsProviders"));
	}

	/** A store's data; custom stores by the id of their "Store" menu (a Fault for an unknown one). */
	JSONObject store(String kind, String customId) throws Exception {
		if (!kind.equals("custom")) return data.getJSONObject(kind);
		JSONObject store = data.getJSONObject("custom").optJSONObject(customId);
		if (store == null) throw new HotelServer.Fault("System.ArgumentException", "Unknown store: " + customId);
		return store;
	}

	/** The custom store that sells an item (getOptionSets names only the item); "" for none. */
	String customOf(String itemId) throws Exception {
		JSONObject custom = data.getJSONObject("custom");
		for (Iterator<String> ids = custom.keys(); ids.hasNext();) {
			String id = ids.next();
			JSONArray items = custom.getJSONObject(id).getJSONArray("items");
			for (int i = 0; i < items.length(); i++)
				if (items.getJSONObject(i).getString("ItemId").equals(itemId)) return id;
		}
		return "";
	}

	/** Texts of the data ({"en-US": ..}) in the request's language, everywhere in a copy of value. */
	Object localize(Object value, Request r) throws Exception {
		JSONObject language = hotel.language(r.string("languageId"));
		return localize(value, language);
	}

	private Object localize(Object value, JSONObject language) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			if (isText(object)) return hotel.text(object, language);
			JSONObject copy = new JSONObject();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				copy.put(key, localize(object.get(key), language));
			}
			return copy;
		}
		if (value instanceof JSONArray) {
			JSONArray copy = new JSONArray();
			for (int i = 0; i < ((JSONArray) value).length(); i++) copy.put(localize(((JSONArray) value).get(i), language));
			return copy;
		}
		return value;
	}

	private static boolean isText(JSONObject object) {
		if (object.length() == 0) return false;
		for (Iterator<String> keys = object.keys(); keys.hasNext();)
			if (!keys.next().matches("[a-z]{2}-[A-Z]{2}")) return false;
		return true;
	}

	/** The store's menu sections, each with its sub-menus and hours, as StoreMenu objects. */
	JSONArray menus(JSONObject store, Request r) throws Exception {
		JSONArray sections = store.getJSONArray("sections");
		JSONArray answer = new JSONArray();
		for (int i = 0; i < sections.length(); i++) answer.put(menu(sections.getJSONObject(i), r));
		return answer;
	}

	private JSONObject menu(JSONObject m, Request r) throws Exception {
		JSONObject menu = new JSONObject();
		menu.put("MenuId", m.getString("MenuId"));
		menu.put("MenuName", localize(m.get("MenuTitle"), r));
		menu.put("MenuTitle", localize(m.get("MenuTitle"), r));
		menu.put("Images", hotel.images(m.getString("image")));
		menu.put("IsPremiumContent", m.optBoolean("IsPremiumContent"));
		menu.put("OverrideAccessCode", m.optBoolean("OverrideAccessCode"));
		if (m.has("MenuTimes")) menu.put("MenuTimes", m.getJSONArray("MenuTimes"));
		if (m.has("ChildMenus")) {
			JSONArray children = new JSONArray();
			for (int i = 0; i < m.getJSONArray("ChildMenus").length(); i++) children.put(menu(m.getJSONArray("ChildMenus").getJSONObject(i), r));
			menu.put("ChildMenus", children);
		}
		return menu;
	}

	/** Items of a sub-menu (or all, for menuId null), or of a category; internal keys left out, Images added. */
	JSONArray items(JSONObject store, String menuId, String category, Request r) throws Exception {
		JSONArray items = store.getJSONArray("items");
		JSONArray answer = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (menuId != null && !menuId.equals(item.optString("menu"))) continue;
			if (category != null && !category.equals(item.optString("DiningCategory"))) continue;
			JSONObject out = (JSONObject) localize(item, r);
			out.remove("menu");
			out.remove("image");
			out.remove("therapists");
			out.put("Images", hotel.images(item.getString("image")));
			answer.put(out);
		}
		return answer;
	}

	/** The hotel's time for the app's "EH:m:s" UTC day and time, e.g. "Tue14:5:0". */
	private LocalDateTime hotelTime(String dayTime) {
		String day = dayTime.substring(0, 3);
		String[] hms = dayTime.substring(3).split(":");
		LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC).withHour(Integer.parseInt(hms[0])).withMinute(Integer.parseInt(hms[1])).withSecond(0).withNano(0);
		for (int i = 0; i < 7 && !utc.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US).equalsIgnoreCase(day); i++) utc = utc.plusDays(1);
		return utc.atOffset(ZoneOffset.UTC).atZoneSameInstant(hotel.zone).toLocalDateTime();
	}

	/** The up-sell categories offered at the app's order time. */
	List<JSONObject> upsellAt(String dayTime) throws Exception {
		LocalTime time = hotelTime(dayTime).toLocalTime();
		JSONArray categories = data.getJSONObject("dining").getJSONArray("upsell");
		List<JSONObject> open = new ArrayList<>();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			LocalTime from = LocalTime.parse(c.getString("from"), HOURS), to = LocalTime.parse(c.getString("to"), HOURS);
			if (!time.isBefore(from) && !time.isAfter(to)) open.add(c);
		}
		return open;
	}

	JSONArray upsellCategories(Request r) throws Exception {
		JSONArray answer = new JSONArray();
		for (JSONObject c : upsellAt(r.string("dateTime")))
			answer.put(new JSONObject().put("CategoryId", c.getString("CategoryId")).put("CategoryName", localize(c.get("CategoryName"), r))
					.put("Images", hotel.images(c.getString("image"))).put("IsPremiumContent", false).put("OverrideAccessCode", false));
		return answer;
	}

	private JSONObject spaItem(String chargeCode) throws Exception {
		JSONArray items = data.getJSONObject("spa").getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("ChargeCode").equals(chargeCode)) return items.getJSONObject(i);
		return null;
	}

	/** Item hours of a day: {start, end}; all day is midnight to 11:59 PM. */
	private LocalDateTime[] hours(JSONObject item, LocalDateTime day) throws Exception {
		if (item.getInt("IfAllDay") == 1) return new LocalDateTime[] {day.toLocalDate().atStartOfDay(), day.toLocalDate().atTime(23, 59)};
		return new LocalDateTime[] {day.toLocalDate().atTime(LocalTime.parse(twoDigits(item.getString("StartHour")) + ":" + item.getString("StartMinute") + " " + item.getString("StartAMPM"), HOURS)),
				day.toLocalDate().atTime(LocalTime.parse(twoDigits(item.getString("EndHour")) + ":" + item.getString("EndMinute") + " " + item.getString("EndAMPM"), HOURS))};
	}

	private static String twoDigits(String hour) {
		return hour.equals("00") ? "12" : hour.length() == 1 ? "0" + hour : hour;
	}

	/** A therapist is free when fewer treatments of this kind than therapists overlap [start, start + length). */
	private boolean free(JSONObject item, LocalDateTime start) throws Exception {
		LocalDateTime end = start.plusMinutes(Math.max(item.getInt("ServiceLength"), SLOT_MINUTES));
		LocalDateTime[] open = hours(item, start);
		if (start.isBefore(open[0]) || start.isAfter(open[1])) return false;
		if (start.isBefore(LocalDateTime.now(hotel.zone).plusMinutes(data.getJSONObject("spa").getJSONObject("info").getInt("LeadTime")))) return false;
		int busy = 0;
		synchronized (reservations) {
			for (JSONObject b : reservations)
				if (b.getString("ChargeCode").equals(item.getString("ChargeCode"))
						&& LocalDateTime.parse(b.getString("start")).isBefore(end) && LocalDateTime.parse(b.getString("end")).isAfter(start)) busy++;
		}
		return busy < item.getInt("therapists");
	}

	/** Books the treatment when a therapist is free at the time, else offers the free times nearest to it that day. */
	synchronized JSONObject checkAvailability(Request r) throws Exception {
		JSONObject answer = new JSONObject().put("ReservationId", "").put("AvailableDateTimes", JSONObject.NULL);
		JSONObject item = spaItem(r.string("ChargeCode"));
		JSONObject guest = hotel.guestBy("GuestUserId", r.string("guestId"));
		LocalDateTime start = LocalDateTime.parse(r.string("SelectDateTime").replace(" UTC", ""), SENT).atOffset(ZoneOffset.UTC).atZoneSameInstant(hotel.zone).toLocalDateTime();
		answer.put("ReservationTime", Hotel.jsonDate(start.toInstant(hotel.zone).toEpochMilli()));
		if (item == null || guest == null) {
			return answer.put("Success", false).put("Status", "Rejected").put("Message", item == null ? "Unknown treatment." : "Unknown guest.");
		}
		if (free(item, start)) {
			String id = "SPA-" + (1000 + nextReservation++);
			reservations.add(new JSONObject().put("ReservationId", id).put("ChargeCode", item.getString("ChargeCode")).put("guestId", guest.getString("GuestUserId"))
					.put("start", start.toString()).put("end", start.plusMinutes(Math.max(item.getInt("ServiceLength"), SLOT_MINUTES)).toString())
					.put("GuestName", r.string("GuestName")).put("Email", r.string("Email")).put("Therapist", r.string("Therapist")));
			return answer.put("Success", true).put("ReservationId", id).put("Status", "Booked").put("Message", "");
		}
		List<LocalDateTime> offered = new ArrayList<>();
		LocalDateTime[] open = hours(item, start);
		for (LocalDateTime t = open[0]; !t.isAfter(open[1]); t = t.plusMinutes(SLOT_MINUTES))
			if (free(item, t)) offered.add(t);
		final LocalDateTime asked = start;
		offered.sort(Comparator.comparingLong(t -> Math.abs(java.time.Duration.between(asked, t).toMinutes())));
		offered = new ArrayList<>(offered.subList(0, Math.min(6, offered.size())));
		Collections.sort(offered);
		JSONArray times = new JSONArray();
		for (LocalDateTime t : offered) times.put(new JSONObject().put("time", Hotel.jsonDate(t.toInstant(hotel.zone).toEpochMilli())));
		answer.put("Success", true).put("Status", "Unavailable").put("Message", "No therapist is free at this time.");
		return answer.put("AvailableDateTimes", offered.isEmpty() ? JSONObject.NULL : times);
	}

	/** The XML the app posted (raw, or as the value of a form field). */
	private static Document xml(Request r) throws Exception {
		String text = r.body.trim();
		if (!text.startsWith("<"))
			for (String pair : text.split("&")) {
				String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
				if (value.trim().startsWith("<")) text = value.trim();
			}
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static String child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(name)) return n.getTextContent();
		return "";
	}

	private static String answer(boolean result) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean xmlns=\"http://tempuri.org/\">" + result + "</boolean>";
	}

	/**
	 * Takes an order when the guest is known, every line names an item of the store with a
	 * quantity, its price is the store's (dining lines carry it) and, for a spa that books
	 * (Integrate), each treatment holds a reservation of this guest. The order goes to
	 * Hotel.orders.
	 */
	String saveOrder(String kind, Request r) throws Exception {
		Element root = xml(r).getDocumentElement();
		JSONObject guest = hotel.guestBy("GuestUserId", child(root, "GuestId"));
		JSONObject store = store(kind, kind.equals("custom") ? child(root, "MainMenuId") : null);
		NodeList lines = root.getElementsByTagName("selectedItemData");
		if (guest == null || lines.getLength() == 0 || child(root, "RoomNumber").trim().isEmpty()) return answer(false);
		JSONArray items = new JSONArray();
		BigDecimal subtotal = BigDecimal.ZERO;
		for (int i = 0; i < lines.getLength(); i++) {
			Element line = (Element) lines.item(i);
			JSONObject item = null;
			JSONArray catalogue = store.getJSONArray("items");
			for (int j = 0; j < catalogue.length(); j++)
				if (catalogue.getJSONObject(j).getString("ItemId").equals(child(line, "ItemId"))) item = catalogue.getJSONObject(j);
			int quantity = child(line, "ItemNum").matches("\\d+") ? Integer.parseInt(child(line, "ItemNum")) : 0;
			if (item == null || quantity < 1) return answer(false);
			BigDecimal price = new BigDecimal(item.getString("Price"));
			if (kind.equals("dining") && price.compareTo(new BigDecimal(child(line, "Price"))) != 0) return answer(false);
			if (kind.equals("spa") && store.getJSONObject("info").optInt("Integrate") == 1 && item.getInt("therapists") > 0 && !reserved(child(line, "ReservationId"), guest, item))
				return answer(false);
			subtotal = subtotal.add(price.multiply(new BigDecimal(quantity)));
			items.put(new JSONObject().put("ItemId", item.getString("ItemId")).put("ItemName", hotel.text(item.get("ItemName"), hotel.language(hotelDefaultLanguage())))
					.put("ItemNum", quantity).put("instruction", child(line, "instruction")).put("ReservationId", child(line, "ReservationId")));
		}
		JSONObject order = new JSONObject();
		order.put("OrderId", "ORD-" + (hotel.orders.size() + 1001));
		order.put("Store", kind);
		order.put("StoreTitle", hotel.text(store.getJSONObject("info").get("StoreTitle"), hotel.language(hotelDefaultLanguage())));
		order.put("GuestId", guest.getString("GuestUserId"));
		order.put("GuestName", child(root, "GuestName"));
		order.put("RoomNumber", child(root, "RoomNumber"));
		order.put("SmsPhone", child(root, "SmsPhone"));
		order.put("SmsProvider", child(root, "SmsProvider"));
		order.put("Items", items);
		order.put("ItemsSubTotal", subtotal.setScale(2).toPlainString());
		for (String key : new String[] {"SubTotal", "Gratuity", "DeliveryFee", "Tax", "TotalPrice", "NumPeople"})
			order.put(key, child(root, key));
		String requested = child(root, "RequestDateTime").replace(" UTC", "");
		order.put("RequestDateTime", LocalDateTime.parse(requested, SENT).atOffset(ZoneOffset.UTC).atZoneSameInstant(hotel.zone).toLocalDateTime().toString());
		order.put("Posted", LocalDateTime.now(hotel.zone).toString());
		order.put("Status", "Pending");
		hotel.orders.add(order);
		return answer(true);
	}

	private String hotelDefaultLanguage() throws Exception {
		return hotel.data.getString("defaultLanguage");
	}

	private boolean reserved(String reservationId, JSONObject guest, JSONObject item) throws Exception {
		synchronized (reservations) {
			for (JSONObject b : reservations)
				if (b.getString("ReservationId").equals(reservationId) && b.getString("guestId").equals(guest.getString("GuestUserId"))
						&& b.getString("ChargeCode").equals(item.getString("ChargeCode"))) return true;
		}
		return false;
	}
}
