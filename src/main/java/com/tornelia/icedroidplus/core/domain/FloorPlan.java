/*
 * Parses floor plans from JSON. Each plan has text fields and five image sizes taken from a nested
 * Images object. parseList takes each array element as text and passes it to parse, which catches
 * its own errors.
 */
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
	 * The returned raw list holds FloorPlan objects. A JSONException from the array stops the loop
	 * but keeps the plans added before it.
	 */
	public static List parseList(String jsonText) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(jsonText);
			for (int i = 0; i < array.length(); i++)
				list.add(parse(array.getString(i)));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static FloorPlan parse(String jsonText) {
		FloorPlan floorPlan = new FloorPlan();
		try {
			JSONObject json = new JSONObject(jsonText);
			floorPlan.name = json.getString("FloorPlanName");
			floorPlan.mainTitle = json.getString("MainTitle");
			floorPlan.subTitle = json.getString("SubTitle");
			floorPlan.description = json.getString("PlanDescription");
			floorPlan.detailImage = json.getString("DetailImage");
			// Images is looked up again for each size. If it is missing, the first lookup throws
			// and all five image fields stay null.
			floorPlan.originalImage = json.getJSONObject("Images").getString("original");
			floorPlan.xLargeImage = json.getJSONObject("Images").getString("x_large");
			floorPlan.largeImage = json.getJSONObject("Images").getString("large");
			floorPlan.mediumImage = json.getJSONObject("Images").getString("medium");
			floorPlan.smallImage = json.getJSONObject("Images").getString("small");
		}
		catch (JSONException e) {
			// A missing key is printed, not thrown, and the partly filled plan is still returned.
			e.printStackTrace();
		}
		return floorPlan;
	}
}
