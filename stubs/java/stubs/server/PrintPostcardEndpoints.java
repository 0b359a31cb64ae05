/*
 * Part of the stand-in hotel server (see HotelServer): the hotel's post cards (GetPostCard,
 * SendPostcard; sent cards are kept, GET /postcards/sent gives them) and a stand-in for the
 * PrinterOn service (www.printeron.net) that the app reaches at the settings' printeron_url:
 * DirSearch finds the printers of stubs/data/printpostcard.json within the distance asked for,
 * nearest first, and DocApi takes a print job (multipart) for one of them and keeps it (GET
 * /printeron/jobs gives the jobs).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PrintPostcardEndpoints {
	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("printpostcard");
		final JSONObject printerOn = data.getJSONObject("printerOn");
		final List<JSONObject> sentCards = Collections.synchronizedList(new ArrayList<JSONObject>());
		final List<JSONObject> jobs = Collections.synchronizedList(new ArrayList<JSONObject>());

		server.json("WSGuestService.asmx/GetPostCard", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONArray cards = new JSONArray();
			JSONArray postCard = postCard(data, r.string("postCardId")).getJSONArray("Cards");
			for (int i = 0; i < postCard.length(); i++)
				cards.put(new JSONObject().put("Name", hotel.text(postCard.getJSONObject(i).get("Name"), language))
						.put("Images", hotel.images(postCard.getJSONObject(i).getString("image"))));
			return new JSONObject().put("__type", "ICS.PostCardInfo").put("Cards", cards);
		});

		// A card of the hotel's, to and from a valid address; the app reads only the HTTP status.
		server.json("WSGuestService.asmx/SendPostcard", r -> {
			for (String address : new String[] {"toEmail", "fromEmail"})
				if (!EMAIL.matcher(r.string(address).trim()).matches()) throw new HotelServer.Fault("System.ArgumentException", "Invalid e-mail address: " + r.string(address));
			String card = null;
			for (int i = 0; i < data.getJSONArray("postcards").length(); i++) {
				JSONArray cards = data.getJSONArray("postcards").getJSONObject(i).getJSONArray("Cards");
				for (int j = 0; j < cards.length(); j++)
					if (hotel.imageUrl(cards.getJSONObject(j).getString("image"), "large").equals(r.string("imageUrl"))) card = cards.getJSONObject(j).getString("image");
			}
			if (card == null) throw new HotelServer.Fault("System.ArgumentException", "Unknown post card image: " + r.string("imageUrl"));
			JSONObject sent = new JSONObject().put("card", card);
			for (String key : new String[] {"subject", "toEmail", "toName", "fromEmail", "fromName", "message"}) sent.put(key, r.string(key));
			sentCards.add(sent);
			return true;
		});
		server.plain("postcards/sent", r -> new JSONArray(sentCards).toString());

		// Printers within geoProximity (km, or mi) of geoLocation, nearest first.
		server.xml("printeron/DirSearch", r -> {
			if (!clientKnown(printerOn, r.string("clientSWKey"))) return result(2, "Unknown client key", "");
			String[] at = r.string("geoLocation").split(",");
			double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
			double range = Double.parseDouble(r.string("geoProximity")) * ("mi".equals(r.string("geoProximityUnits")) ? 1.609344 : 1);
			final Map<JSONObject, Double> near = new HashMap<>();
			for (int i = 0; i < printerOn.getJSONArray("printers").length(); i++) {
				JSONObject printer = printerOn.getJSONArray("printers").getJSONObject(i);
				double km = distanceKm(lat, lng, printer.getDouble("lat"), printer.getDouble("lng"));
				if (km <= range) near.put(printer, km);
			}
			List<JSONObject> found = new ArrayList<>(near.keySet());
			found.sort((a, b) -> Double.compare(near.get(a), near.get(b)));
			StringBuilder printers = new StringBuilder("<printers>");
			for (JSONObject printer : found) {
				printers.append("<printer printerID=\"").append(Hotel.xmlEscape(printer.getString("printerID"))).append("\">");
				for (String key : new String[] {"orgName", "model", "addrLine1", "addrLine2"})
					printers.append('<').append(key).append('>').append(Hotel.xmlEscape(printer.getString(key))).append("</").append(key).append('>');
				printers.append("</printer>");
			}
			return result(0, "", printers.append("</printers>").toString());
		});

		// A print job (multipart form) for a printer of the directory; the job is kept.
		server.xml("printeron/DocApi", r -> {
			Map<String, String> form = multipart(r.body);
			if (!"DocProcess".equals(form.get("docAPIfunc"))) return result(1, "Unknown function", "");
			if (!clientKnown(printerOn, form.get("clientSWKey"))) return result(2, "Unknown client key", "");
			boolean printerKnown = false;
			for (int i = 0; i < printerOn.getJSONArray("printers").length(); i++)
				printerKnown |= printerOn.getJSONArray("printers").getJSONObject(i).getString("printerID").equals(form.get("jobDestination"));
			if (!printerKnown) return result(3, "Unknown printer", "");
			if (form.get("userEmail") == null || !EMAIL.matcher(form.get("userEmail")).matches()) return result(4, "Invalid e-mail address", "");
			if (form.get("documentURI") == null || form.get("documentURI").isEmpty()) return result(5, "No document", "");
			// Unlike PrinterOn, which passes the document on to the chosen printer, this stub
			// prints nothing: it only records the job, keeping the length of documentURI rather
			// than the document, and numbers the jobs 1, 2, 3 in the order they arrive.
			int id = jobs.size() + 1;
			jobs.add(new JSONObject().put("jobReferenceID", id).put("printerID", form.get("jobDestination")).put("userEmail", form.get("userEmail"))
					.put("fileName", form.get("fileName")).put("mimeType", form.get("mimeType")).put("documentLength", form.get("documentURI").length()));
			return result(0, "", "<jobReferenceID>" + id + "</jobReferenceID>");
		});
		server.plain("printeron/jobs", r -> new JSONArray(jobs).toString());
	}

	private static JSONObject postCard(JSONObject data, String id) throws Exception {
		for (int i = 0; i < data.getJSONArray("postcards").length(); i++)
			if (data.getJSONArray("postcards").getJSONObject(i).getString("postCardId").equalsIgnoreCase(id)) return data.getJSONArray("postcards").getJSONObject(i);
		throw new HotelServer.Fault("System.ArgumentException", "Unknown post card: " + id);
	}

	private static boolean clientKnown(JSONObject printerOn, String key) throws Exception {
		for (int i = 0; i < printerOn.getJSONArray("clientKeys").length(); i++)
			if (printerOn.getJSONArray("clientKeys").getString(i).equals(key)) return true;
		return false;
	}

	private static String result(int code, String message, String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><PONResponse><returnCode>" + code + "</returnCode><userMessage>" + Hotel.xmlEscape(message)
				+ "</userMessage>" + content + "</PONResponse>";
	}

	/** The parts of a multipart form by name (a file part's content as text). */
	private static Map<String, String> multipart(String body) {
		Map<String, String> parts = new HashMap<>();
		String boundary = body.substring(0, Math.max(body.indexOf("\r\n"), 0));
		if (boundary.isEmpty()) return parts;
		for (String part : body.split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) continue;
			Matcher name = PART_NAME.matcher(part.substring(0, end));
			String content = part.substring(end + 4);
			if (name.find()) parts.put(name.group(1), content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
		}
		return parts;
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}
}
