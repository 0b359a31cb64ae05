package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FloorPlan {
	public String name, mainTitle, subTitle, description, detailImage,
			originalImage, xLargeImage, largeImage, mediumImage, smallImage;

	/**
	 * Floor plans parsed before a failure are kept, and the list is never null.
	 */
	public static List parseList(String o) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(o);
			for (int i = 0; i < array.length(); i++)
				list.add(parse(array.getString(i)));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static FloorPlan parse(String o) {
		FloorPlan floorPlan = new FloorPlan();
		try {
			JSONObject obj = new JSONObject(o);
			floorPlan.name = obj.getString("FloorPlanName");
			floorPlan.mainTitle = obj.getString("MainTitle");
			floorPlan.subTitle = obj.getString("SubTitle");
			floorPlan.description = obj.getString("PlanDescription");
			floorPlan.detailImage = obj.getString("DetailImage");
			// All five sizes come from the nested Images object. Without it, these fields and
			// later ones stay null.
			floorPlan.originalImage = obj.getJSONObject("Images").getString("original");
			floorPlan.xLargeImage = obj.getJSONObject("Images").getString("x_large");
			floorPlan.largeImage = obj.getJSONObject("Images").getString("large");
			floorPlan.mediumImage = obj.getJSONObject("Images").getString("medium");
			floorPlan.smallImage = obj.getJSONObject("Images").getString("small");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return floorPlan;
	}
}
