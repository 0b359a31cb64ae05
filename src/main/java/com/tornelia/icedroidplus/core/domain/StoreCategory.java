/*
 * Turns JSON category objects into menu entries. CategoryId becomes menuId and CategoryName
 * becomes both menuName and menuTitle, before GenericMenu fills the shared fields.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StoreCategory extends GenericMenu
{
	public static List parseList(String json)
	{
		List list = new ArrayList();
		
		try
		{
			JSONArray array = new JSONArray(json);

			for (int i = 0; i < array.length(); i++)
			{
				// Each element goes to parse as a JSON string; a read error stops the loop and
				// returns what was collected so far.
				list.add(parse(array.getString(i)));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return list;
	}
	
	public static GenericMenu parse(String json)
	{
		StoreCategory category = new StoreCategory();
		
		try
		{
			JSONObject object = new JSONObject(json);
			category.menuId = object.getString("CategoryId");
			category.menuName = object.getString("CategoryName");
			category.menuTitle = object.getString("CategoryName");
			// The cast requires fillCommonFields to return a StoreCategory, such as the instance
			// passed in.
			category = (StoreCategory)fillCommonFields(object, category);
		}
		catch (JSONException e)
		{
			// On a missing key the partly filled category is still returned.
			e.printStackTrace();
		}

		return category;
	}
}
