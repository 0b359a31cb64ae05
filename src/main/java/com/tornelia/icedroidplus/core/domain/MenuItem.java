/*
 * Parses menu entries from JSON into an id, a name, an image and an all-events flag. parseList
 * reads an array of JSON strings, parses each one with parseMenu, and moves all-events entries to
 * the front.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MenuItem
{
	public String menuId, menuName, menuImage;
	public boolean allEvent;

	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			JSONArray array = new JSONArray(jsonString);

			for (int i = 0; i < array.length(); i++)
			{
				// For All Activities Menu, always place it first
				MenuItem menuItem = parseMenu(array.getString(i));
				// Flagged entries are inserted at index 0, so if several are flagged the last one
				// read comes first. For example, A unflagged, then B and C flagged, gives [A],
				// then [B, A], then [C, B, A].
				if (menuItem.allEvent)
				{
					returnList.add(0, menuItem);
				}
				else
				{
					returnList.add(menuItem);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return returnList;
	}

	public static MenuItem parseMenu(String jsonString)
	{
		MenuItem menuItem = new MenuItem();

		try
		{
			JSONObject json = new JSONObject(jsonString);
			menuItem.menuId = json.getString("MenuId");
			menuItem.menuName = json.getString("MenuName");
			menuItem.menuImage = json.getString("MenuImage");
			// Only the value 1 counts as all-events. A missing key throws, which leaves the flag
			// false with the earlier fields already set.
			menuItem.allEvent = json.getInt("IsAllEvent") == 1;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return menuItem;
	}

}
