package com.tornelia.icedroidplus.core.domain;

import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class StoreCategory extends GenericMenu
{
	/**
	 * stops at the first element that fails and returns the categories parsed so far, so the list
	 * is never null
	 */
	public static List parseList(String json)
	{
		List list = new ArrayList();
		
		try
		{
			JsonArray array = new JsonArray(json);

			for (int i = 0; i < array.length(); i++)
			{
				list.add(parse(array.getString(i)));
			}
		}
		catch (JsonException e)
		{
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * CategoryName fills both name and title; on a parse error the fields set so far are kept
	 */
	public static GenericMenu parse(String json)
	{
		StoreCategory category = new StoreCategory();
		
		try
		{
			JsonObject object = new JsonObject(json);
			category.menuId = object.getString("CategoryId");
			category.menuName = object.getString("CategoryName");
			category.menuTitle = object.getString("CategoryName");
			category = (StoreCategory)fillCommonFields(object, category);
		}
		catch (JsonException e)
		{
			e.printStackTrace();
		}

		return category;
	}
}
