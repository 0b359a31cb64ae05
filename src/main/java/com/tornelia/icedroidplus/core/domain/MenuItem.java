package com.tornelia.icedroidplus.core.domain;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

import java.util.ArrayList;
import java.util.List;

public class MenuItem
{
	public String menuId, menuName, menuImage;
	public boolean allEvent;

	/**
	 * Keeps the server order except for all-activities menus, which go to the front. With several,
	 * the last one parsed ends up first.
	 */
	public static List parseList(String jsonString)
	{
		List returnList = new ArrayList();

		try
		{
			a_2 ja = new a_2(jsonString);

			for (int i = 0; i < ja.a(); i++)
			{
				// For All Activities Menu, always place it first
				MenuItem menuItem = parseMenu(ja.e(i));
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
		catch (b_2 e)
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
			c_2 json = new c_2(jsonString);
			menuItem.menuId = json.g("MenuId");
			menuItem.menuName = json.g("MenuName");
			menuItem.menuImage = json.g("MenuImage");
			// A menu is the all-activities one only when IsAllEvent equals 1.
			menuItem.allEvent = json.d("IsAllEvent") == 1;
		}
		catch (b_2 e)
		{
			e.printStackTrace();
		}

		return menuItem;
	}

}
