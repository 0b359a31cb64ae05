/*
 * Part of the stand-in hotel server (see HotelServer): the map and directions screens and the
 * share dialog. The hotel's location with the nearby places (getMapDirectionInfo); a stand-in for
 * Google's Directions API at "maps/api/directions/json" (the served setting directions_url points
 * the app here), which finds both ends in the places of the data by name or address and computes a
 * route between them for the travel mode: north or south first, then east or west, its length the
 * distance between the points times the mode's winding, its time that length at the mode's speed;
 * and the e-mails the guest shares (sendEmail), kept in an outbox (GET /mail gives it).
 * Data: stubs/data/map.json.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class MapEndpoints {
	private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}";

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("map");
		final List<JSONObject> outbox = Collections.synchronizedList(new ArrayList<JSONObject>());

		server.json("WSGuestService.asmx/getMapDirectionInfo", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONArray places = data.getJSONArray("places");
			JSONObject answer = new JSONObject().put("__type", "ICS.MapDirectionInfo");
			JSONArray items = new JSONArray();
			for (int i = 0; i < places.length(); i++) {
				JSONObject place = places.getJSONObject(i);
				if (place.optBoolean("hotel")) {
					answer.put("LocationName", hotel.text(place.get("name"), language)).put("Address", place.getString("address"))
							.put("City", data.getJSONObject("location").getString("city")).put("Zip", data.getJSONObject("location").getString("zip"));
				} else if (place.optBoolean("listed", true)) {
					items.put(new JSONObject().put("__type", "ICS.DirectionItem").put("DirectionTo", hotel.text(place.get("name"), language))
							.put("DirectionDescription", hotel.text(place.get("description"), language)).put("DirectionLocation", place.getString("address")));
				}
			}
			return answer.put("DirectionItems", items);
		});

		server.plain("maps/api/directions/json", r -> {
			JSONObject from = place(data, r.string("origin"));
			JSONObject to = place(data, r.string("destination"));
			JSONObject mode = data.getJSONObject("modes").optJSONObject(r.string("mode").isEmpty() ? "driving" : r.string("mode"));
			if (from == null || to == null || mode == null) return new JSONObject().put("status", mode == null ? "INVALID_REQUEST" : "NOT_FOUND").put("routes", new JSONArray()).toString();
			double km = kilometres(from.getDouble("lat"), from.getDouble("lng"), to.getDouble("lat"), to.getDouble("lng")) * mode.getDouble("winding");
			if (from == to || (mode.has("maxKm") && km > mode.getDouble("maxKm"))) return new JSONObject().put("status", "ZERO_RESULTS").put("routes", new JSONArray()).toString();
			return route(from, to, mode, !"imperial".equals(r.string("units"))).toString();
		});

		// The mail goes out only to a well-formed address.
		server.json("WSGuestUser.asmx/sendEmail", r -> {
			if (!r.string("emailaddress").matches(EMAIL)) return false;
			outbox.add(new JSONObject().put("to", r.string("emailaddress")).put("subject", r.string("subject")).put("body", r.string("body")));
			return true;
		});
		server.plain("mail", r -> new JSONArray(outbox).toString());
	}

	/** The place whose name (in any language) or address the text holds; the longest match wins. */
	static JSONObject place(JSONObject data, String text) throws Exception {
		String query = " " + normal(text) + " ";
		JSONObject best = null;
		int bestLength = 0;
		JSONArray places = data.getJSONArray("places");
		for (int i = 0; i < places.length(); i++) {
			JSONObject place = places.getJSONObject(i);
			List<String> keys = new ArrayList<String>();
			keys.add(place.getString("address"));
			for (Iterator<String> it = place.getJSONObject("name").keys(); it.hasNext();) keys.add(place.getJSONObject("name").getString(it.next()));
			for (String key : keys) {
				String k = normal(key);
				if (!k.isEmpty() && query.contains(" " + k + " ") && k.length() > bestLength) {
					best = place;
					bestLength = k.length();
				}
			}
		}
		return best;
	}

	private static String normal(String text) {
		return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
	}

	static double kilometres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A Directions API answer with one route of one leg: along the latitude, then the longitude. */
	private static JSONObject route(JSONObject from, JSONObject to, JSONObject mode, boolean metric) throws Exception {
		double[] a = {from.getDouble("lat"), from.getDouble("lng")};
		double[] corner = {to.getDouble("lat"), from.getDouble("lng")};
		double[] b = {to.getDouble("lat"), to.getDouble("lng")};
		double winding = mode.getDouble("winding");
		double firstKm = kilometres(a[0], a[1], corner[0], corner[1]) * winding;
		double secondKm = kilometres(corner[0], corner[1], b[0], b[1]) * winding;
		double hours = 1 / mode.getDouble("kmh");
		int wait = mode.optInt("waitMinutes");
		String heading = b[0] >= a[0] ? "north" : "south";
		String turn = (b[0] >= a[0]) == (b[1] >= a[1]) ? "right" : "left";
		String verb = mode.getString("verb");
		JSONArray steps = new JSONArray();
		steps.put(step(a, corner, verb + " <b>" + heading + "</b> on <b>" + from.getString("address") + "</b>", firstKm, wait * 60 + (int) Math.round(firstKm * hours * 3600), metric));
		steps.put(step(corner, b, "Turn <b>" + turn + "</b> towards <b>" + to.getString("area") + "</b>, the destination is on your " + turn,
				secondKm, (int) Math.round(secondKm * hours * 3600), metric));
		double km = firstKm + secondKm;
		int seconds = wait * 60 + (int) Math.round(km * hours * 3600);
		JSONObject leg = new JSONObject().put("distance", distance(km, metric)).put("duration", duration(seconds))
				.put("start_address", from.getString("address") + ", " + from.getString("area")).put("end_address", to.getString("address") + ", " + to.getString("area"))
				.put("start_location", latLng(a)).put("end_location", latLng(b)).put("steps", steps);
		JSONObject route = new JSONObject().put("copyrights", "Map data: stand-in").put("summary", to.getString("address"))
				.put("legs", new JSONArray().put(leg)).put("overview_polyline", new JSONObject().put("points", polyline(a, corner, b)));
		return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
	}

	private static JSONObject step(double[] start, double[] end, String instructions, double km, int seconds, boolean metric) throws Exception {
		return new JSONObject().put("start_location", latLng(start)).put("end_location", latLng(end)).put("html_instructions", instructions)
				.put("distance", distance(km, metric)).put("duration", duration(seconds)).put("polyline", new JSONObject().put("points", polyline(start, end)));
	}

	private static JSONObject latLng(double[] point) throws Exception {
		return new JSONObject().put("lat", point[0]).put("lng", point[1]);
	}

	private static JSONObject distance(double km, boolean metric) throws Exception {
		String text;
		if (metric) text = km < 1 ? Math.round(km * 1000) + " m" : String.format(Locale.US, "%.1f km", km);
		else text = km < 0.3 ? Math.round(km * 3280.84) + " ft" : String.format(Locale.US, "%.1f mi", km / 1.609344);
		return new JSONObject().put("text", text).put("value", Math.round(km * 1000));
	}

	private static JSONObject duration(int seconds) throws Exception {
		int minutes = Math.max(1, (int) Math.round(seconds / 60.0));
		String text = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
				: minutes / 60 + (minutes / 60 == 1 ? " hour " : " hours ") + minutes % 60 + " mins";
		return new JSONObject().put("text", text).put("value", seconds);
	}

	/** Google's encoded polyline of the points (1e-5 degrees, zigzag deltas in 5-bit chunks). */
	static String polyline(double[]... points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0, lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
			for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
				long value = delta < 0 ? ~(delta << 1) : delta << 1;
				while (value >= 0x20) {
					out.append((char) ((0x20 | (value & 0x1f)) + 63));
					value >>= 5;
				}
				out.append((char) (value + 63));
			}
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}
}
