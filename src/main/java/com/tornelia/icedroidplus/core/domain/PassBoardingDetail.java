/*
 * Converts a JSON array of sections into link menu entries. Each entry uses SectionTitle as both
 * title and name and has systemFunction fixed to "Link"; the shared GenericMenu fields are filled
 * after that.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PassBoardingDetail extends GenericMenu
{
	public static List parseList(String json)
	{
		List list = new ArrayList();
		
		try
		{
			JSONArray array = new JSONArray(json);

			for (int i = 0; i < array.length(); i++)
			{
				JSONObject object = array.getJSONObject(i);
				PassBoardingDetail passBoardingDetail = new PassBoardingDetail();
				passBoardingDetail.menuId = object.getString("SectionId");
				passBoardingDetail.menuTitle = object.getString("SectionTitle");
				passBoardingDetail.menuName = object.getString("SectionTitle");
				passBoardingDetail.link = object.getString("SectionLink");
				passBoardingDetail.systemFunction = "Link";				
				// A JSONException ends the loop, so the returned list holds only the entries
				// before the bad element.
				list.add((PassBoardingDetail)fillCommonFields(object, passBoardingDetail));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return list;
	}
}
