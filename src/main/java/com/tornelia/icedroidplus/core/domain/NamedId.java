/*
 * Parses id-name pairs from JSON: parseList walks an array and hands each element's text to parse,
 * which reads the ID and Name keys.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a generic id-name pair.
 */
public class NamedId {
	public String id;
	public String name;
	
	public static List parseList(String jsonString){
		List list = new ArrayList();
		
		try {
			JSONArray array = new JSONArray(jsonString);
			for(int i=0; i<array.length(); i++){
				// An element that parse cannot read yields a NamedId with null fields, because
				// parse catches its own errors, and the loop goes on.
				list.add(parse(array.getString(i)));
			}
		} catch (JSONException e) {
			// An array-level error ends the loop and returns the pairs gathered so far.
			e.printStackTrace();
		}
		
		return list;
	}
	
	public static NamedId parse(String jsonString){
		NamedId namedId = new NamedId();
		
		try {
			JSONObject json = new JSONObject(jsonString);
			namedId.id = json.getString("ID");
			namedId.name = json.getString("Name");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return namedId;
	}
}
