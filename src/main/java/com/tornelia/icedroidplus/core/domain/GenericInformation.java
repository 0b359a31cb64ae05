/*
 * Parses a section from JSON into the shared static instance: its title, name, image, type, four
 * background image sizes, and a list of GenericSubSection parsed from the SubSections array.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericInformation {

	/**
	 * Set by each parse call and returned by it. No getter is shown, so parse is the only way to
	 * reach it.
	 */
	static GenericInformation instance;

	public String sectionTitle, sectionName, sectionImage, type;
	public String xLargeImage, largeImage, mediumImage, smallImage;

	public ArrayList subSections;


	public static GenericInformation parse(String json) {
		try {

			JSONObject jsonObject = new JSONObject(json);
			// The instance is replaced only after the text parses as an object. If the text fails
			// to parse, the previous instance, possibly null, is returned unchanged.
			instance = new GenericInformation();
			instance.type = jsonObject.getString("__type");
			instance.sectionTitle = jsonObject.getString("SectionTitle");
			instance.sectionName = jsonObject.getString("SectionName");
			instance.sectionImage = jsonObject.getString("SectionImage");

			instance.xLargeImage = jsonObject.getJSONObject("BackgroundImages").getString(
					"x_large");
			instance.largeImage = jsonObject.getJSONObject("BackgroundImages").getString("large");
			instance.mediumImage = jsonObject.getJSONObject("BackgroundImages").getString("medium");
			instance.smallImage = jsonObject.getJSONObject("BackgroundImages").getString("small");


			JSONArray subSectionArr = jsonObject.getJSONArray("SubSections");
			// The list is sized to the array length. Each element is taken as text and given to
			// GenericSubSection.parse.
			instance.subSections = new ArrayList(subSectionArr.length());
			for (int i = 0; i < subSectionArr.length(); i++) {
				instance.subSections.add(GenericSubSection.parse(subSectionArr.getString(i)));
			}

		} catch (JSONException e) {
			// A missing key leaves the new instance partly filled. subSections stays null if the
			// failure comes before the array is read.
			Logger.error("GenericInformation", e.getMessage());
		}

		return instance;
	}

}
