/*
 * Part of the stand-in hotel server (see HotelServer): the hotel's data, loaded from the JSON data
 * file, and what the app has sent since the start (kept in memory only). Texts in the data are
 * objects keyed by language code ({"en-US": "...", "ar-AE": "..."}); requests name a language by
 * its id.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Hotel {
	/** ASP.NET's DateTime.MinValue, what a date never set is sent as. */
	static final String NO_DATE = "/Date(-62135596800000)/";
	static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", Locale.US);
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US);

	public final JSONObject data;
	/** Set by HotelServer when it starts, e.g. "http://127.0.0.1:8080". */
	String baseUrl;
	final ZoneOffset zone;

	// What the app has sent
	final Set<String> gcmIds = Collections.synchronizedSet(new HashSet<String>());
	final Map<String, JSONObject> pushDevices = Collections.synchronizedMap(new HashMap<String, JSONObject>());
	final List<JSONObject> activityLog = Collections.synchronizedList(new ArrayList<JSONObject>());
	final Map<String, String> lastLogin = Collections.synchronizedMap(new HashMap<String, String>());
	/** Premium expiry per guest id, in ms; absent = never bought. */
	final Map<String, Long> premiumUntil = Collections.synchronizedMap(new HashMap<String, Long>());
	/** Whether a premium purchase is charged; off (unpaid) unless a test approves purchases. */
	volatile boolean purchasesApproved;
	/** The guests' placed requests and orders, oldest first: {GuestUserId, Title, Status, placed (ms), Content}. */
	final List<JSONObject> orderHistory = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Store orders taken (StoreEndpoints), oldest first: OrderId, Store, StoreTitle, GuestId, Items, totals, RequestDateTime, Posted, Status. */
	final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<JSONObject>());

	Hotel(JSONObject data) throws JSONException {
		this.data = data;
		String offset = data.getJSONObject("hotel").getString("HotelTimeZoneOffset").replace("UTC", "");
		zone = ZoneOffset.of(offset.startsWith("-") || offset.startsWith("+") ? offset : "+" + offset);
	}

	/** For tests only: from now on the billing stand-in charges premium purchases to the room. */
	public void approvePurchases() {
		purchasesApproved = true;
	}

	/** The language with this id, or a Fault (ASP.NET answers an unknown id with an exception). */
	JSONObject language(String languageId) throws JSONException {
		JSONArray languages = data.getJSONArray("languages");
		for (int i = 0; i < languages.length(); i++)
			if (languages.getJSONObject(i).getString("languageId").equalsIgnoreCase(languageId)) return languages.getJSONObject(i);
		throw new HotelServer.Fault("System.ArgumentException", "Unknown language id: " + languageId);
	}

	/** A text of the data in the language (a language object), else in the default language. */
	String text(Object texts, JSONObject language) throws JSONException {
		if (!(texts instanceof JSONObject)) return texts == null ? "" : texts.toString();
		JSONObject byCode = (JSONObject) texts;
		String code = language.getString("LanguageCode");
		if (byCode.has(code)) return byCode.getString(code);
		return byCode.optString(language(data.getString("defaultLanguage")).getString("LanguageCode"));
	}

	/** A path on this server ("/pages/a.html") made absolute; other text stays as it is. */
	String url(String path) {
		return path.startsWith("/") ? baseUrl + path : path;
	}

	String imageUrl(String name, String size) {
		return baseUrl + "/images/" + name + "_" + size + ".png";
	}

	/** The Images object: one URL per size, each with its own file name. */
	JSONObject images(String name) throws JSONException {
		JSONObject images = new JSONObject();
		for (String size : new String[] {"original", "x_large", "large", "medium", "small"})
			images.put(size, imageUrl(name, size));
		return images;
	}

	JSONObject guestBy(String key, String value) throws JSONException {
		JSONArray guests = data.getJSONArray("guests");
		for (int i = 0; i < guests.length(); i++)
			if (value != null && !value.isEmpty() && guests.getJSONObject(i).optString(key).equalsIgnoreCase(value)) return guests.getJSONObject(i);
		return null;
	}

	/** Today (in the hotel's time zone) plus days, at the hour. */
	LocalDateTime day(int days, int hour) {
		return LocalDate.now(zone).plusDays(days).atTime(hour, 0);
	}

	static String jsonDate(long millis) {
		return "/Date(" + millis + ")/";
	}

	/** A GuestUser object as getUser, getUserAccess and GuestPurchasePremium give it. */
	JSONObject guestUser(JSONObject guest, JSONObject language) throws JSONException {
		JSONObject user = new JSONObject();
		user.put("__type", "ICS.GuestUser");
		user.put("CheckinDate", DATE_TIME.format(day(guest.getInt("checkinDays"), 14)));
		user.put("CheckoutDate", DATE_TIME.format(day(guest.getInt("checkoutDays"), 12)));
		for (String key : new String[] {"GuestUserId", "LoginId", "GuestName", "Telephone", "PhoneCarrier", "RoomNo", "Email", "Status", "Description", "HomeVideo", "HomeVideoId", "RateCode"})
			user.put(key, guest.getString(key));
		user.put("HomeVideo", url(guest.getString("HomeVideo")));
		String id = guest.getString("GuestUserId");
		String last = lastLogin.get(id);
		user.put("LastLoginDate", last == null ? "" : last);
		user.put("WelcomeMessage", String.format(text(guest.get("WelcomeMessage"), language), guest.getString("GuestName")));
		user.put("MessageNumber", data.getJSONArray("messageBank").length() + guest.getJSONArray("messages").length());
		user.put("PremiumBlocked", guest.getBoolean("PremiumBlocked"));
		Long premium = premiumUntil.get(id);
		user.put("PremiumExpireTime", premium == null ? NO_DATE : jsonDate(premium));
		user.put("ErrorMessage", "");
		return user;
	}

	/** A menu card in the language; with children, its ChildMenus too (always present then). */
	JSONObject menu(JSONObject menu, JSONObject language, boolean children) throws JSONException {
		JSONObject card = new JSONObject();
		card.put("__type", "ICS.CardMenu");
		card.put("MenuTitle", text(menu.get("MenuTitle"), language));
		card.put("MenuName", menu.getString("MenuName"));
		card.put("MenuId", menu.getString("MenuId"));
		card.put("SystemFunction", menu.getString("SystemFunction"));
		card.put("Link", url(menu.getString("Link")));
		card.put("Images", images(menu.getString("image")));
		card.put("IsPremiumContent", menu.optBoolean("IsPremiumContent"));
		card.put("OverrideAccessCode", menu.optBoolean("OverrideAccessCode"));
		card.put("PIN", menu.optString("PIN"));
		card.put("Video", url(menu.optString("Video")));
		if (menu.has("LinksMenuId")) card.put("LinksMenuId", menu.getString("LinksMenuId"));
		if (children) card.put("ChildMenus", menus(menu.getJSONArray("ChildMenus"), language, true));
		return card;
	}

	JSONArray menus(JSONArray menus, JSONObject language, boolean children) throws JSONException {
		JSONArray cards = new JSONArray();
		for (int i = 0; i < menus.length(); i++)
			cards.put(menu(menus.getJSONObject(i), language, children));
		return cards;
	}

	/** Messages of the data (message bank or a guest's) in the language. */
	JSONArray messages(JSONArray messages, JSONObject language) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < messages.length(); i++) {
			JSONObject m = messages.getJSONObject(i);
			JSONObject message = new JSONObject();
			message.put("__type", "ICS.Message");
			message.put("MessageId", m.getString("MessageId"));
			message.put("Title", text(m.get("Title"), language));
			message.put("Content", text(m.get("Content"), language));
			message.put("Date", DATE.format(day(m.getInt("sentDays"), 0)));
			message.put("Time", m.getString("time"));
			message.put("Status", m.getString("Status"));
			list.put(message);
		}
		return list;
	}

	/** A request or order placed now by the guest, for the order history (GetMyAccountOrderHistory). */
	void placed(String guestId, String title, String content) throws JSONException {
		orderHistory.add(new JSONObject().put("GuestUserId", guestId).put("Title", title).put("Status", "Received")
				.put("placed", System.currentTimeMillis()).put("Content", content));
	}

	static String xmlEscape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	static String xmlUnescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
	}
}
