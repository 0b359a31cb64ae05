package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;

public class GenericInformation {

	static GenericInformation instance;

	public String sectionTitle, sectionName, sectionImage, type;
	public String xLargeImage, largeImage, mediumImage, smallImage;

	public ArrayList subSections;


	/**
	 * The static instance is replaced only after the outer object parses. If that first step
	 * fails, the previous instance is returned, or null on the first call. A later failure returns
	 * the new, partly filled one.
	 */
	public static GenericInformation parse(String json) {
		try {

			c.d.c_2 jsonObject = new c.d.c_2(json);
			instance = new GenericInformation();
			instance.type = jsonObject.g("__type");
			instance.sectionTitle = jsonObject.g("SectionTitle");
			instance.sectionName = jsonObject.g("SectionName");
			instance.sectionImage = jsonObject.g("SectionImage");

			instance.xLargeImage = jsonObject.f("BackgroundImages").g(
					"x_large");
			instance.largeImage = jsonObject.f("BackgroundImages").g("large");
			instance.mediumImage = jsonObject.f("BackgroundImages").g("medium");
			instance.smallImage = jsonObject.f("BackgroundImages").g("small");


			c.d.a_2 subSectionArr = jsonObject.e("SubSections");
			// Presized to the array length, so adding never regrows the list.
			instance.subSections = new ArrayList(subSectionArr.a());
			for (int i = 0; i < subSectionArr.a(); i++) {
				instance.subSections.add(GenericSubSection.parse(subSectionArr.e(i)));
			}

		} catch (c.d.b_2 e) {
			Logger.error("GenericInformation", e.getMessage());
		}

		return instance;
	}

}
