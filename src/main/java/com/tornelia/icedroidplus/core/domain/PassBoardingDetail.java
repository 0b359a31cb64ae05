package com.tornelia.icedroidplus.core.domain;

import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PassBoardingDetail extends GenericMenu
{
	/**
	 * each section becomes a menu entry with system function "Link", and SectionTitle fills both
	 * title and name; a bad element ends the list early
	 */
	public static List parseList(String json)
	{
		List list = new ArrayList();
		
		try
		{
			JsonArray array = new JsonArray(json);

			for (int i = 0; i < array.length(); i++)
			{
				JsonObject object = array.getJsonObject(i);
				PassBoardingDetail passBoardingDetail = new PassBoardingDetail();
				passBoardingDetail.menuId = object.getString("SectionId");
				passBoardingDetail.menuTitle = object.getString("SectionTitle");
				passBoardingDetail.menuName = object.getString("SectionTitle");
				passBoardingDetail.link = object.getString("SectionLink");
				passBoardingDetail.systemFunction = "Link";				
				list.add((PassBoardingDetail)fillCommonFields(object, passBoardingDetail));
			}
		}
		catch (JsonException e)
		{
			e.printStackTrace();
		}
		
		return list;
	}
}
