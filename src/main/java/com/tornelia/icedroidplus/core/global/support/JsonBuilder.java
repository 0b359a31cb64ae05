/*
 * Builds a flat JSON object string from key-value pairs kept in insertion order in two parallel
 * lists.
 */
package com.tornelia.icedroidplus.core.global.support;

import java.util.ArrayList;
import java.util.List;

public class JsonBuilder {
	private List keys = new ArrayList();
	private List values = new ArrayList();
	
	public void put(String key, Object value) {
		if (key != null) {
			keys.add(key);
			// A null value is stored as an empty string, so it renders as "key":""; null keys are
			// dropped, and duplicate keys are all emitted.
			values.add(value == null ? "" : value);
		}
	}
	
	@Override
	public String toString() {
		String data = "{";
		for (int i = 0; i < keys.size(); i++) {
			if (i > 0) {
				data += ", ";
			}
			data += "\"" + keys.get(i) + "\"";
			data += ":";
			if (values.get(i) instanceof String) {
				data += "\"" + escape((String) values.get(i)) + "\"";
			}
			else {
				// Non-strings are written with their toString, e.g. 5 as 5 and true as true,
				// without quotes.
				data += values.get(i);
			}
		}
		data += "}";
		return data;
	}
	
	private static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				default:
					if (c < 0x20) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}
}
