/*
 * Part of the stand-in hotel server (see HotelServer): the home menus' own methods. The menu cards
 * of the "View all" list and of the paywall, the sub-menus of a home tile (the ChildMenus of the
 * hotel's menu with that system function), the premium purchase, the welcome video's play and the
 * announcements' views and taps.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MenuEndpoints {

	static void register(HotelServer server) {
		final Hotel hotel = server.hotel;
		final List<JSONObject> videoPlays = Collections.synchronizedList(new ArrayList<JSONObject>());
		final Map<String, Integer> adViews = Collections.synchronizedMap(new HashMap<String, Integer>());
		final Map<String, Integer> adAccesses = Collections.synchronizedMap(new HashMap<String, Integer>());

		// Every menu card with its children, as trees.
		server.json("IceService.asmx/GetAllMenuCards", r -> hotel.menus(hotel.data.getJSONArray("menus"), hotel.language(r.string("languageId")), true));

		// A home tile's sub-menu: the children of the hotel's menu with that system function.
		String[][] subMenus = {{"WSHouseKeeping.asmx/getUserTopMenus", "Housekeeping"}, {"WSDiningService.asmx/getUserRestaurantMenus", "Dining"},
				{"WSGuestService.asmx/getUserLAMenus", "Local Attractions"}, {"WSGuestService.asmx/getUserRecreationMenus", "Recreation"},
				{"WSTransportationService.asmx/getUserTransportationMenus", "Transportation"}};
		for (final String[] subMenu : subMenus) {
			server.json(subMenu[0], r -> {
				JSONObject parent = find(hotel.data.getJSONArray("menus"), "SystemFunction", subMenu[1], false);
				return parent == null ? new JSONArray() : hotel.menus(parent.getJSONArray("ChildMenus"), hotel.language(r.string("languageId")), false);
			});
		}

		// The partner links of the "Links Menu" card the guest tapped.
		server.json("WSPartners.asmx/getUserPartnerMenus", r -> {
			JSONObject parent = find(hotel.data.getJSONArray("menus"), "MenuId", r.string("menuId"), true);
			return parent == null ? new JSONArray() : hotel.menus(parent.getJSONArray("ChildMenus"), hotel.language(r.string("languageId")), false);
		});

		// Premium is bought until the guest's check-out, charged to the room; a guest blocked from
		// premium buys nothing. This is a billing stand-in: unpaid (the guest unchanged) unless a
		// test has approved purchases. The answer is the guest as getUser gives it, with the expiry.
		server.json("WSGuestUser.asmx/GuestPurchasePremium", r -> {
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("guestId"));
			if (guest == null) throw new HotelServer.Fault("System.ArgumentException", "No guest with id " + r.string("guestId"));
			String id = guest.getString("GuestUserId");
			long checkout = hotel.day(guest.getInt("checkoutDays"), 12).toInstant(hotel.zone).toEpochMilli();
			Long until = hotel.premiumUntil.get(id);
			boolean active = until != null && until > Instant.now().toEpochMilli();
			if (hotel.purchasesApproved && !guest.getBoolean("PremiumBlocked") && !active) hotel.premiumUntil.put(id, checkout);
			return hotel.guestUser(guest, hotel.language(hotel.data.getString("defaultLanguage")));
		});

		// A watched welcome video; the app reads nothing back.
		server.json("WSSystemFunction.asmx/PlayVideo", r -> {
			videoPlays.add(new JSONObject().put("videoId", r.string("videoId")).put("userId", r.string("userId")).put("time", System.currentTimeMillis()));
			return null;
		});

		// An announcement shown (AdImpression views of it) and an announcement's link opened.
		server.xml("WSAdvertisingService.asmx/SaveAdvertisingView", r -> {
			String ad = r.string("AdvertisingId");
			if (find(hotel.data.getJSONArray("advertisings"), "AdvertisingId", ad, false) == null) return result(false);
			int views = r.string("AdImpression").matches("\\d+") ? Integer.parseInt(r.string("AdImpression")) : 1;
			adViews.merge(ad, views, Integer::sum);
			return result(true);
		});
		server.xml("WSAdvertisingService.asmx/SaveAdvertisingAccess", r -> {
			String ad = r.string("advertisingId");
			if (find(hotel.data.getJSONArray("advertisings"), "AdvertisingId", ad, false) == null) return result(false);
			adAccesses.merge(ad, 1, Integer::sum);
			return result(true);
		});
	}

	/** The entry (deep: or a child menu at any depth) whose key equals value, ignoring case. */
	private static JSONObject find(JSONArray entries, String key, String value, boolean deep) throws Exception {
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.getJSONObject(i);
			if (entry.optString(key).equalsIgnoreCase(value)) return entry;
			JSONObject child = deep && entry.has("ChildMenus") ? find(entry.getJSONArray("ChildMenus"), key, value, true) : null;
			if (child != null) return child;
		}
		return null;
	}

	private static String result(boolean success) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><ResResponse><Success>" + success + "</Success></ResResponse>";
	}
}
