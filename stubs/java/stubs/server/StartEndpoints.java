/*
 * Part of the stand-in hotel server (see HotelServer): the methods the app calls from its start to
 * its first screen (version check, push registration, languages, texts, hotel and home info, the
 * guest, messages, main menus, announcements, the usage log) and the GCM stand-in's registration.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

final class StartEndpoints {

	static void register(HotelServer server) {
		final Hotel hotel = server.hotel;

		// The GCM stand-in asks here for a registration id.
		server.plain("gcm/register", r -> {
			String id = "gcm-" + UUID.randomUUID().toString().replace("-", "");
			hotel.gcmIds.add(id);
			return id;
		});

		// The device type must be known and its version at least the minimum for that type.
		server.json("IceService.asmx/CheckDeviceVersion", r -> {
			String minimum = hotel.data.getJSONObject("devices").optString(r.string("device"), null);
			JSONObject answer = new JSONObject();
			if (minimum == null) {
				answer.put("valid", false).put("message", "This device type (" + r.string("device") + ") is not supported.");
			} else if (compareVersions(r.string("version"), minimum) < 0) {
				answer.put("valid", false).put("message", "Version " + r.string("version") + " is no longer supported. Please update the app to version " + minimum + " or later.");
			} else {
				answer.put("valid", true).put("message", "");
			}
			return answer;
		});

		// Only a registration id handed out by gcm/register is taken.
		server.json("IceService.asmx/RegisterICEPushDevice", r -> {
			if (!hotel.gcmIds.contains(r.string("deviceId"))) return false;
			hotel.pushDevices.put(r.string("deviceId"), new JSONObject().put("deviceType", r.string("deviceType")).put("userId", r.string("userId")));
			return true;
		});

		server.json("WSSystemFunction.asmx/getLanguages", r -> {
			JSONArray languages = hotel.data.getJSONArray("languages");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < languages.length(); i++) {
				JSONObject l = languages.getJSONObject(i);
				answer.put(new JSONObject().put("__type", "ICS.Language").put("languageId", l.getString("languageId"))
						.put("LanguageCode", l.getString("LanguageCode")).put("LanguageName", l.getString("LanguageName"))
						.put("LanguageFlag", hotel.imageUrl(l.getString("flag"), "small")).put("LanguageDisplayName", l.getString("LanguageDisplayName")));
			}
			return answer;
		});

		server.json("WSSystemFunction.asmx/GetIceDescriptions", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject descriptions = hotel.data.getJSONObject("descriptions");
			JSONObject locals = new JSONObject();
			for (java.util.Iterator<String> keys = descriptions.keys(); keys.hasNext();) {
				String key = keys.next();
				locals.put(key, hotel.text(descriptions.get(key), language));
			}
			return new JSONObject().put("locals", locals);
		});

		server.json("WSSystemFunction.asmx/getHotelInfo", r -> {
			JSONObject data = hotel.data.getJSONObject("hotel");
			JSONObject answer = new JSONObject().put("__type", "ICS.HotelInfo");
			for (String key : new String[] {"HotelName", "HotelCountry", "HotelAddress", "HotelCity", "HotelState", "HotelZip", "HotelLevel", "HotelType", "HotelSize", "LoginTimeOut"})
				answer.put(key, data.getString(key));
			answer.put("HotelLogo", hotel.imageUrl(data.getString("logo"), "original"));
			answer.put("HotelTimeZoneOffset", data.getString("HotelTimeZoneOffset"));
			answer.put("AppUseReminder", data.getBoolean("AppUseReminder"));
			answer.put("Coordinates", data.getString("Coordinates"));
			answer.put("Radius", data.getInt("Radius"));
			return answer;
		});

		server.json("WSSystemFunction.asmx/getHomeInfo", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject home = hotel.data.getJSONObject("home");
			JSONArray images = new JSONArray();
			for (int i = 0; i < home.getJSONArray("images").length(); i++) {
				JSONObject image = home.getJSONArray("images").getJSONObject(i);
				String file = image.getString("file");
				images.put(new JSONObject().put("__type", "ICS.HomeImageInfo").put("ImageName", hotel.text(image.get("ImageName"), language))
						.put("FileName", file + ".png").put("ImageOrder", image.getInt("ImageOrder"))
						.put("ImageFile", hotel.imageUrl(file, "original")).put("Images", hotel.images(file)));
			}
			return new JSONObject().put("__type", "ICS.HomeInfo").put("WelcomeMessage", hotel.text(home.get("WelcomeMessage"), language))
					.put("WeatherZip", home.getString("WeatherZip")).put("HomeImageInfo", images);
		});

		server.json("WSSystemFunction.asmx/getUserMainMenus", r -> hotel.menus(hotel.data.getJSONArray("menus"), hotel.language(r.string("languageId")), false));

		// The device is known by its sid; an unknown sid gets a user without id.
		server.json("WSGuestUser.asmx/getUser", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject guest = hotel.guestBy("sid", r.string("sid"));
			if (guest == null) return noUser("No guest is checked in for this device.");
			return login(hotel, guest, language);
		});

		// A reservation: its id or GNR, with its access code or the guest's last name.
		server.xml("WSGuestUser.asmx/getUserAccess", r -> {
			JSONObject language = hotel.language(r.string("LanguageId"));
			JSONObject guest = null;
			JSONArray guests = hotel.data.getJSONArray("guests");
			for (int i = 0; i < guests.length() && guest == null; i++) {
				JSONObject g = guests.getJSONObject(i);
				JSONObject reservation = g.getJSONObject("reservation");
				boolean found = matches(reservation.getString("ReservationID"), r.string("ReservationID")) || matches(reservation.getString("GNR"), r.string("GNR"));
				boolean proven = matches(reservation.getString("AccessCode"), r.string("AccessCode")) || matches(g.getString("LastName"), r.string("LastName"));
				if (found && proven) guest = g;
			}
			if (guest == null)
				return "<?xml version=\"1.0\" encoding=\"utf-8\"?><ResResponse><Success>false</Success><Message>No reservation matches these details.</Message></ResResponse>";
			return "<?xml version=\"1.0\" encoding=\"utf-8\"?><ResResponse><Success>true</Success><GuestUserInfo>"
					+ Hotel.xmlEscape(login(hotel, guest, language).toString()) + "</GuestUserInfo></ResResponse>";
		});

		server.json("WSGuestUser.asmx/getUserMessageBank", r -> hotel.messages(hotel.data.getJSONArray("messageBank"), hotel.language(r.string("languageId"))));

		server.json("WSGuestUser.asmx/getUserMessages", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("guestId"));
			return guest == null ? new JSONArray() : hotel.messages(guest.getJSONArray("messages"), language);
		});

		// Ads with rate codes go only to guests on one of those rates.
		server.json("WSAdvertisingService.asmx/getUserAdvertisings", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject guest = hotel.guestBy("GuestUserId", r.string("guestId"));
			JSONArray ads = hotel.data.getJSONArray("advertisings");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < ads.length(); i++) {
				JSONObject ad = ads.getJSONObject(i);
				String rates = ad.getString("RateCodes");
				if (!rates.isEmpty() && (guest == null || !Arrays.asList(rates.split("\\s*,\\s*")).contains(guest.getString("RateCode")))) continue;
				JSONObject out = new JSONObject().put("__type", "ICS.AdvertisingInfo");
				for (String key : new String[] {"AdvertisingId", "AdvertisingName"}) out.put(key, ad.getString(key));
				out.put("Title", hotel.text(ad.get("Title"), language)).put("SubTitle", hotel.text(ad.get("SubTitle"), language));
				out.put("FullImage", hotel.imageUrl(ad.getString("image"), "large"));
				out.put("IfFullServiceButton", ad.getString("IfFullServiceButton")).put("FullButtonText", hotel.text(ad.get("FullButtonText"), language));
				for (String key : new String[] {"SectionId", "LinkUrl", "Advertiser", "Cost", "RecipientType"}) out.put(key, ad.getString(key));
				out.put("LinkUrl", hotel.url(ad.getString("LinkUrl")));
				for (String key : new String[] {"AllImpressions", "AllDates", "Impressions", "PerUser"}) out.put(key, ad.getInt(key));
				boolean allDates = ad.getInt("AllDates") == 1;
				out.put("StartDate", allDates ? "" : Hotel.DATE_TIME.format(hotel.day(ad.getInt("startDays"), 0)));
				out.put("EndDate", allDates ? "" : Hotel.DATE_TIME.format(hotel.day(ad.getInt("endDays"), 23).plusMinutes(59).plusSeconds(59)));
				for (String key : new String[] {"RateCodes", "SysFunctionName", "ExtraDestInfo"}) out.put(key, ad.getString(key));
				answer.put(out);
			}
			return answer;
		});

		// The usage log: one line per menu tap.
		server.json("QA.asmx/ActivityAccess", r -> {
			hotel.activityLog.add(new JSONObject().put("functionName", r.string("functionName")).put("userId", r.string("userId"))
					.put("functionId", r.string("functionId")).put("time", System.currentTimeMillis()));
			return null;
		});
	}

	/** The guest's user object; the login time is kept for the next LastLoginDate. */
	private static JSONObject login(Hotel hotel, JSONObject guest, JSONObject language) throws Exception {
		JSONObject user = hotel.guestUser(guest, language);
		hotel.lastLogin.put(guest.getString("GuestUserId"), Hotel.DATE_TIME.format(java.time.LocalDateTime.now(hotel.zone)));
		return user;
	}

	private static JSONObject noUser(String error) throws Exception {
		JSONObject user = new JSONObject().put("__type", "ICS.GuestUser");
		for (String key : new String[] {"CheckinDate", "CheckoutDate", "GuestUserId", "LoginId", "GuestName", "Telephone", "PhoneCarrier", "RoomNo", "Email", "LastLoginDate", "Status", "Description", "HomeVideo", "HomeVideoId", "RateCode", "WelcomeMessage"})
			user.put(key, "");
		return user.put("MessageNumber", 0).put("PremiumBlocked", false).put("PremiumExpireTime", Hotel.NO_DATE).put("ErrorMessage", error);
	}

	private static boolean matches(String expected, String given) {
		return !given.trim().isEmpty() && expected.equalsIgnoreCase(given.trim());
	}

	/** Compares dotted versions part by part ("3.10" is after "3.2"). */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) return Integer.compare(p, q);
		}
		return 0;
	}
}
