/*
 * Part of the stand-in hotel server (see HotelServer): the service requests (wake-up call, valet,
 * concierge and custom requests, housekeeping, engineering, transportation, golf, personal trainer,
 * restaurant reservation): each form's details, the guest check of a public venue, the saving of
 * a request (XML, ResRequestBuilder) and the guest's order history. Data: stubs/data/requests.json;
 * saved requests go into Hotel.orderHistory.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RequestEndpoints {
	/** RequestDateTime as the app sends it (UTC), e.g. "Wed Dec 16 7:30:00 2026 UTC". */
	private static final DateTimeFormatter REQUEST_TIME = DateTimeFormatter.ofPattern("EEE MMM d H:mm:ss yyyy z", Locale.US);
	private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US);
	private static final Pattern ITEM = Pattern.compile("<item><name>([^<]*)</name><value>([^<]*)</value></item>");

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("requests");
		final long started = System.currentTimeMillis();

		// The forms' details, in the guest's language.
		server.json("WSWakeupService.asmx/getWakeupInfo", r -> {
			JSONObject w = data.getJSONObject("wakeup"), language = hotel.language(r.string("languageId"));
			return form(hotel, w, language, "ICS.WakeupInfo", "WakeupImage", "MainTitle", "SubTitle", "ConfirmTitle")
					.put("ComfirmSubTitle", hotel.text(w.get("ConfirmSubTitle"), language)).put("DefaultTime", w.getInt("DefaultTime"));
		});
		server.json("WSGuestService.asmx/getConciergeInfo", r -> concierge(hotel, data.getJSONObject("concierge"), hotel.language(r.string("languageId"))));
		server.json("WSGuestService.asmx/getCustomInfo", r -> concierge(hotel, entry(data, "custom", r.string("menuId")), hotel.language(r.string("languageId"))));
		server.json("WSValetParking.asmx/getValetParkingInfo", r -> valet(hotel, data.getJSONObject("valet"), hotel.language(r.string("languageId"))));
		server.json("WSValetParking.asmx/getCustomInfo", r -> valet(hotel, entry(data, "customValet", r.string("menuId")), hotel.language(r.string("languageId"))));
		server.json("WSHouseKeeping.asmx/getHKSectionInfo", r -> {
			String id = r.string("sectionId");
			return section(hotel, entry(data, "housekeeping", id), id, hotel.language(r.string("languageId")));
		});
		server.json("WSHouseKeeping.asmx/getEngineeringInfo", r -> {
			JSONObject e = data.getJSONObject("engineering"), language = hotel.language(r.string("languageId"));
			JSONArray items = new JSONArray();
			for (int i = 0; i < e.getJSONArray("EngineeringItems").length(); i++) {
				JSONObject item = e.getJSONArray("EngineeringItems").getJSONObject(i);
				items.put(new JSONObject().put("ItemId", item.getString("ItemId")).put("ItemName", hotel.text(item.get("ItemName"), language)));
			}
			return section(hotel, e, e.getString("SectionId"), language).put("EngineeringItems", items);
		});
		server.json("WSTransportationService.asmx/getTransportationDetail", r -> {
			JSONObject t = entry(data, "transportation", r.string("detailId")), language = hotel.language(r.string("languageId"));
			return form(hotel, t, language, "ICS.DetailPageInfo", "DetailImage", "DetailTitle", "DetailSubTitle", "ConfirmTitle", "ConfirmSubTitle")
					.put("SponsorImage", "").put("CancelMinutes", t.getString("CancelMinutes"));
		});

		// The guest check of a public venue: a last name with its room, or a reservation's access code.
		server.json("WSGuestUser.asmx/getAccessLastName", r -> {
			JSONObject guest = hotel.guestBy("RoomNo", r.string("roomNo").trim());
			return new JSONObject().put("Result", guest != null && guest.getString("LastName").equalsIgnoreCase(r.string("lastName").trim()));
		});
		server.json("WSGuestUser.asmx/getAccess", r -> {
			boolean found = false;
			JSONArray guests = hotel.data.getJSONArray("guests");
			for (int i = 0; i < guests.length() && !found; i++)
				found = !r.string("AccessCode").trim().isEmpty() && guests.getJSONObject(i).getJSONObject("reservation").getString("AccessCode").equals(r.string("AccessCode").trim());
			return new JSONObject().put("Result", found);
		});

		// Saving a request: one line of the order history per request.
		save(server, hotel, data, "WSWakeupService.asmx/SaveWakeupRequest", "wakeup", "MainTitle", true, r -> "Snooze: " + r.string("SnoozeTime") + " min");
		save(server, hotel, data, "WSValetParking.asmx/SaveParkingRequest", "valet", "MainTitle", true, r -> "Ticket: " + required(r, "Ticket"));
		save(server, hotel, data, "WSValetParking.asmx/SaveCustomRequest", "customValet", "MainTitle", true, r -> "Ticket: " + required(r, "Ticket"));
		save(server, hotel, data, "WSGuestService.asmx/SaveConciergeRequest", "concierge", "MainTitle", false,
				r -> lines(required(r, "RequestType"), r.string("Description"), "Phone: " + required(r, "Phone")));
		save(server, hotel, data, "WSGuestService.asmx/SaveCustomRequest", "custom", "MainTitle", false, r -> {
			List<String> text = new ArrayList<>();
			text.add(r.string("RequestType"));
			for (Matcher m = ITEM.matcher(r.body); m.find();)
				text.add(Hotel.xmlUnescape(m.group(1)) + ": " + Hotel.xmlUnescape(m.group(2)));
			text.add(r.string("Description"));
			return lines(text.toArray(new String[0]));
		});
		save(server, hotel, data, "WSHouseKeeping.asmx/SaveCleaningRequest", "housekeeping", "SectionTitle", true, r -> "");
		save(server, hotel, data, "WSHouseKeeping.asmx/SaveEngineeringRequest", "engineering", "SectionTitle", true, r -> lines(required(r, "item"), r.string("Description")));
		for (String path : new String[] {"SaveTaxiRequest", "SaveLuxuryRequest"})
			save(server, hotel, data, "WSTransportationService.asmx/" + path, "transportation", "DetailTitle", true, r -> lines("From: " + required(r, "PickUpAdd"), "To: " + required(r, "Destination")));
		for (String path : new String[] {"SaveRentCarRequest", "SaveAirShuttleRequest"})
			save(server, hotel, data, "WSTransportationService.asmx/" + path, "transportation", "DetailTitle", true, r -> "");
		save(server, hotel, data, "WSTransportationService.asmx/SaveRailwayRequest", "transportation", "DetailTitle", true,
				r -> lines("From: " + required(r, "Departure"), "To: " + required(r, "Arrival"), "Passengers: " + required(r, "Passengers"), "Phone: " + required(r, "phoneLeftNumber")));
		save(server, hotel, data, "WSGuestService.asmx/SaveGolfRequest", null, "Golf", true, r -> lines("Course: " + r.string("Course"), "Golfers: " + required(r, "Golfers"), "Phone: " + required(r, "Phone")));
		save(server, hotel, data, "WSGuestService.asmx/SavePersonalTrainerRequest", null, "Personal Trainer", true, r -> "Phone: " + required(r, "Phone"));
		save(server, hotel, data, "WSDiningService.asmx/SaveRestaurantRequest", null, "Restaurant Reservation", true, r -> "Guests: " + required(r, "PeopleNumber"));

		// The guest's requests and orders, newest first: the data's past ones, the requests saved since
		// the start and the store orders (Hotel.orders).
		server.json("WSMyAccount.asmx/GetMyAccountOrderHistory", r -> {
			JSONObject language = hotel.language(hotel.data.getString("defaultLanguage"));
			List<JSONObject> entries = new ArrayList<>();
			JSONArray past = data.getJSONArray("history");
			for (int i = 0; i < past.length(); i++) {
				JSONObject h = past.getJSONObject(i);
				if (!h.getString("GuestUserId").equalsIgnoreCase(r.string("guestId"))) continue;
				entries.add(new JSONObject().put("Title", hotel.text(h.get("Title"), language)).put("Status", h.getString("Status"))
						.put("placed", started - h.getLong("hoursAgo") * 3600000L).put("Content", hotel.text(h.get("Content"), language)));
			}
			synchronized (hotel.orderHistory) {
				for (JSONObject h : hotel.orderHistory)
					if (h.getString("GuestUserId").equalsIgnoreCase(r.string("guestId"))) entries.add(h);
			}
			synchronized (hotel.orders) {
				for (JSONObject o : hotel.orders) {
					if (!o.optString("GuestId").equalsIgnoreCase(r.string("guestId"))) continue;
					StringBuilder items = new StringBuilder();
					for (int i = 0; i < o.getJSONArray("Items").length(); i++)
						items.append(i == 0 ? "" : ", ").append(o.getJSONArray("Items").getJSONObject(i).optInt("ItemNum")).append(" x ").append(o.getJSONArray("Items").getJSONObject(i).optString("ItemName"));
					entries.add(new JSONObject().put("Title", o.optString("StoreTitle")).put("Status", o.optString("Status"))
							.put("placed", java.time.LocalDateTime.parse(o.getString("Posted")).atZone(hotel.zone).toInstant().toEpochMilli()).put("Content", items.toString()));
				}
			}
			entries.sort((a, b) -> Long.compare(b.optLong("placed"), a.optLong("placed")));
			JSONArray answer = new JSONArray();
			for (JSONObject h : entries) {
				ZonedDateTime placed = java.time.Instant.ofEpochMilli(h.getLong("placed")).atZone(hotel.zone);
				answer.put(new JSONObject().put("__type", "ICS.OrderHistory").put("Title", h.getString("Title")).put("Status", h.getString("Status"))
						.put("Date", DateTimeFormatter.ofPattern("MM.dd.yy", Locale.US).format(placed))
						.put("Time", DateTimeFormatter.ofPattern("h:mm a", Locale.US).format(placed)).put("Content", h.getString("Content")));
			}
			return answer;
		});
	}

	/** The details of one request computed from the request, or a missing required field. */
	private interface Details {
		String of(Request request) throws Exception;
	}

	/**
	 * A save method: the guest is the one of the room typed on a public venue, else the signed-in
	 * one; a walk-in (room "Unknown") needs a name. The answer is ASP.NET's bool.
	 */
	private static void save(HotelServer server, Hotel hotel, JSONObject data, String path, String form, String titleKey, boolean dated, Details details) {
		server.xml(path, r -> {
			String room = r.string("RoomID").trim();
			JSONObject guest = room.isEmpty() || room.equals("Unknown") ? hotel.guestBy("GuestUserId", r.string("GuestId")) : hotel.guestBy("RoomNo", room);
			try {
				if (guest == null && !(room.equals("Unknown") && !r.string("GuestName").trim().isEmpty()))
					throw new IllegalArgumentException("no such guest");
				JSONObject language = hotel.language(r.string("LanguageId"));
				String title = form == null ? titleKey : hotel.text(formOf(data, form, r).get(titleKey), language);
				String when = dated ? SHOWN.format(ZonedDateTime.parse(required(r, "RequestDateTime"), REQUEST_TIME).withZoneSameInstant(hotel.zone)) : "";
				String sms = r.string("SmsPhone").isEmpty() ? "" : "SMS: " + r.string("SmsPhone") + (r.string("SmsProvider").isEmpty() ? "" : " (" + r.string("SmsProvider") + ")");
				String text = lines(guest == null ? r.string("GuestName") : "", when, details.of(r), sms);
				hotel.placed(guest == null ? r.string("GuestId") : guest.getString("GuestUserId"), title, text);
			} catch (IllegalArgumentException | java.time.format.DateTimeParseException | HotelServer.Fault e) {
				return bool(false);
			}
			return bool(true);
		});
	}

	/**
	 * The form a save refers to: a custom request's or custom valet's by its menu, a housekeeping
	 * section by its system function, a transportation detail by the save method ("save").
	 */
	private static JSONObject formOf(JSONObject data, String form, Request r) throws Exception {
		JSONObject forms = data.getJSONObject(form);
		String key = form.equals("housekeeping") ? "SystemFunction" : form.equals("transportation") ? "save" : null;
		if (key != null) {
			String wanted = form.equals("housekeeping") ? r.string("systemFunction") : r.path.replaceFirst(".*/Save(\\w+)Request$", "$1");
			for (java.util.Iterator<String> ids = forms.keys(); ids.hasNext();) {
				JSONObject f = forms.getJSONObject(ids.next());
				if (f.getString(key).equalsIgnoreCase(wanted)) return f;
			}
			throw new IllegalArgumentException("no form for " + wanted);
		}
		if (form.equals("custom") || form.equals("customValet")) {
			if (!forms.has(r.string("MenuId"))) throw new IllegalArgumentException("no menu " + r.string("MenuId"));
			return forms.getJSONObject(r.string("MenuId"));
		}
		return forms;
	}

	/** The non-empty parts, one a line. */
	private static String lines(String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts)
			if (!part.trim().isEmpty()) text.append(text.length() == 0 ? "" : "\n").append(part.trim());
		return text.toString();
	}

	private static String required(Request r, String field) {
		String value = r.string(field).trim();
		if (value.isEmpty()) throw new IllegalArgumentException(field + " is required");
		return value;
	}

	private static String bool(boolean value) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><boolean xmlns=\"http://tempuri.org/\">" + value + "</boolean>";
	}

	private static JSONObject entry(JSONObject data, String group, String id) throws Exception {
		JSONObject forms = data.getJSONObject(group);
		if (!forms.has(id)) throw new HotelServer.Fault("System.ArgumentException", "Unknown id: " + id);
		return forms.getJSONObject(id);
	}

	/** The common keys of a form: its texts in the language, the lead time and the images. */
	private static JSONObject form(Hotel hotel, JSONObject d, JSONObject language, String type, String imageKey, String... texts) throws Exception {
		JSONObject answer = new JSONObject().put("__type", type);
		for (String key : texts)
			answer.put(key, hotel.text(d.get(key), language));
		return answer.put(imageKey, hotel.imageUrl(d.getString("image"), "original")).put("LeadTime", d.getString("LeadTime"))
				.put("BackgroundImages", hotel.images(d.getString("image")));
	}

	private static JSONObject concierge(Hotel hotel, JSONObject c, JSONObject language) throws Exception {
		JSONObject answer = new JSONObject().put("__type", "ICS.ConciergeInfo").put("Type", c.getString("Type"));
		for (String key : new String[] {"MainTitle", "SubTitle", "ConfirmTitle", "ConfirmSubTitle", "ThanksTitle", "ThanksSubTitle", "RequestTypeLabel", "RequestCommentLabel", "FieldDescription"})
			answer.put(key, hotel.text(c.get(key), language));
		JSONArray types = new JSONArray();
		for (int i = 0; i < c.getJSONArray("RequestTypes").length(); i++)
			types.put(new JSONObject().put("ItemName", hotel.text(c.getJSONArray("RequestTypes").get(i), language)));
		return answer.put("ConciergeImage", hotel.imageUrl(c.getString("image"), "original")).put("BackgroundImages", hotel.images(c.getString("image"))).put("RequestTypes", types);
	}

	private static JSONObject valet(Hotel hotel, JSONObject v, JSONObject language) throws Exception {
		return form(hotel, v, language, "ICS.ValetRequestInfo", "ValetImage", "MainTitle", "SubTitle", "NoticeText", "ConfirmTitle", "ConfirmSubTitle", "ThanksTitle", "ThanksSubTitle", "RequestMsgLabel", "FieldDescription");
	}

	private static JSONObject section(Hotel hotel, JSONObject s, String id, JSONObject language) throws Exception {
		return form(hotel, s, language, "ICS.SectionInfo", "ServiceImage", "SectionTitle", "SubTitle", "ConfirmTitle", "ConfirmSubTitle")
				.put("SectionId", id).put("SectionIcon", s.getString("SectionIcon")).put("SystemFunction", s.getString("SystemFunction"));
	}
}
