/*
 * Part of the stand-in hotel server (see HotelServer): one request as the app sends it. Fields are
 * read from a JSON body (JsonBuilder does not escape its strings, so a body that isn't valid JSON
 * is read key by key), from an XML body (ResRequestBuilder: leaf elements) or from the query.
 */
package stubs.server;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Request {
	private static final Pattern JSON_KEY = Pattern.compile("(?:^\\{|,\\s*)\"([A-Za-z_][A-Za-z0-9_]*)\":");
	private static final Pattern XML_LEAF = Pattern.compile("<([A-Za-z_][\\w.-]*)>([^<]*)</\\1>");

	public final String method;
	public final String path;
	public final String body;
	private final Map<String, String> fields = new HashMap<>();

	Request(String method, String path, String query, String contentType, String body) {
		this.method = method;
		this.path = path;
		this.body = body;
		if (query != null) fields.putAll(form(query));
		String text = body.trim();
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			// an asmx form post: the XML request may come as the value of its one field
			for (String value : form(text).values())
				if (value.trim().startsWith("<")) text = value.trim();
		}
		if (text.startsWith("<")) readXml(text);
		else if (text.startsWith("{")) readJson(text);
	}

	/** The field's text, or null when the request has no such field. */
	public String field(String name) {
		return fields.get(name);
	}

	public java.util.Set<String> fieldNames() {
		return fields.keySet();
	}

	/** The field's text, "" when absent. */
	public String string(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	private void readJson(String text) {
		try {
			JSONObject json = new JSONObject(text);
			for (java.util.Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				fields.put(key, json.isNull(key) ? null : json.get(key).toString());
			}
			return;
		} catch (Exception e) {
			// not valid JSON: a quote or backslash typed by the guest
		}
		String inner = text.endsWith("}") ? text.substring(0, text.length() - 1) : text;
		Matcher m = JSON_KEY.matcher(inner);
		String key = null;
		int valueStart = 0;
		while (true) {
			boolean found = m.find();
			if (key != null) fields.put(key, unquote(inner.substring(valueStart, found ? m.start() : inner.length()).trim()));
			if (!found) break;
			key = m.group(1);
			valueStart = m.end();
		}
	}

	private static String unquote(String value) {
		if (value.equals("null")) return null;
		if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
		return value;
	}

	private void readXml(String text) {
		Matcher m = XML_LEAF.matcher(text);
		while (m.find())
			if (!fields.containsKey(m.group(1))) fields.put(m.group(1), Hotel.xmlUnescape(m.group(2)));
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}
}
