package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

public class FloorPlan {
	public String name, mainTitle, subTitle, description, detailImage,
			originalImage, xLargeImage, largeImage, mediumImage, smallImage;

	/**
	 * Floor plans parsed before a failure are kept, and the list is never null.
	 */
	public static List parseList(String o) {
		List list = new ArrayList();
		try {
			c.d.a_2 array = new c.d.a_2(o);
			for (int i = 0; i < array.a(); i++)
				list.add(parse(array.e(i)));
		}
		catch (c.d.b_2 e) {
			e.printStackTrace();
		}
		return list;
	}

	public static FloorPlan parse(String o) {
		FloorPlan floorPlan = new FloorPlan();
		try {
			c.d.c_2 obj = new c.d.c_2(o);
			floorPlan.name = obj.g("FloorPlanName");
			floorPlan.mainTitle = obj.g("MainTitle");
			floorPlan.subTitle = obj.g("SubTitle");
			floorPlan.description = obj.g("PlanDescription");
			floorPlan.detailImage = obj.g("DetailImage");
			// All five sizes come from the nested Images object. Without it, these fields and
			// later ones stay null.
			floorPlan.originalImage = obj.f("Images").g("original");
			floorPlan.xLargeImage = obj.f("Images").g("x_large");
			floorPlan.largeImage = obj.f("Images").g("large");
			floorPlan.mediumImage = obj.f("Images").g("medium");
			floorPlan.smallImage = obj.f("Images").g("small");
		}
		catch (c.d.b_2 e) {
			e.printStackTrace();
		}
		return floorPlan;
	}
}
