/*
 * Splits a JSON array of menu entries into titled sections that each keep their child menus. One
 * untitled section collects the remaining entries as single menus.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuSection {
	public String title;
	public List childMenus = new ArrayList();
	public String systemFunction;
	
	/**
	 * Parse json formatted text and returns it as an object.
	 * @param jsonString string formatted in JSon.
	 * @return List
	 */
	public static List parseMenus(String jsonString){
		List list = new ArrayList();
		
		// add the all menu section;
		MenuSection section = new MenuSection();
		section.title = "";
		try {
			JSONArray array = new JSONArray(jsonString);
			for(int i=0; i<array.length(); i++){
				JSONObject entry = array.getJSONObject(i);
				MenuSection childSection = new MenuSection();
				// An entry becomes its own section only if it has child menus and its
				// SystemFunction is not "Daily Events". An entry with no children, or a Daily
				// Events entry, is parsed whole into the catch-all section instead.
				if(entry.getJSONArray("ChildMenus").length() > 0 && !entry.getString("SystemFunction").equals("Daily Events")){
					childSection.title = entry.getString("MenuTitle");
					childSection.systemFunction = entry.getString("SystemFunction");
					childSection.childMenus= CardMenu.parseList(entry.getString("ChildMenus"));
					List menus = childSection.childMenus;
					// Each child menu's text is overwritten with the section's systemFunction.
					for(int counter = 0; counter < menus.size(); counter++) {
						((GenericMenu) menus.get(counter)).text = childSection.systemFunction;
					}
					list.add(childSection);
				} else {
					section.childMenus.add(CardMenu.parseMenu(array.getString(i)));
				}
			}
			// The catch-all is inserted at index 0 after the loop; a JSONException skips this
			// step, returning only the sections built so far.
			list.add(0,section);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
			

}
