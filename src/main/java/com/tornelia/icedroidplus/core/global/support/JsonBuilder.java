package com.tornelia.icedroidplus.core.global.support;

import java.util.ArrayList;
import java.util.List;

public class JsonBuilder {
	private List keys = new ArrayList();
	private List values = new ArrayList();
	
	public void put(String key, Object value) {
		if (key != null) {
			keys.add(key);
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
				data += "\"" + values.get(i) + "\"";
			}
			else {
				data += values.get(i);
			}
		}
		data += "}";
		return data;
	}
}
