/*
 * Builds the airline information menu from one JSON object, including its list of link details and
 * five image sizes.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PassBoardingInfo extends GenericMenu
{
	public List details;
	
	/**
	 * Unlike the other parsers here, this does not catch failures. A missing key, or a
	 * SectionTitle that HttpUtility judges empty, reaches the caller as a JSONException.
	 */
	public static PassBoardingInfo parse(String json) throws JSONException
	{
		PassBoardingInfo menu = new PassBoardingInfo();
		JSONObject object = new JSONObject(json);

		if (HttpUtility.isEmptyResponse(object.getString("SectionTitle")))
		{
			throw new JSONException("PassBoardingInfo contains null fields.");
		}
		else
		{
			menu.menuTitle = object.getString("SectionTitle");
			menu.menuName = object.getString("SectionTitle");
			menu.systemFunction = "Airline Information";
			menu.icon = object.getString("BackgroundImage");
			menu.subtitle = object.getString("SectionDescription");
			// PassBoardingDetail.parseList handles its own errors, so a bad detail array gives a
			// shorter or empty list rather than an exception here.
			menu.details = PassBoardingDetail.parseList(object.getString("PassBoardingDetail"));
			menu.imageOriginal = object.getJSONObject("Images").getString("original");
			menu.imageXLarge = object.getJSONObject("Images").getString("x_large");
			menu.imageLarge = object.getJSONObject("Images").getString("large");
			menu.imageMedium = object.getJSONObject("Images").getString("medium");
			menu.imageSmall = object.getJSONObject("Images").getString("small");
		}

		return menu;
	}
}
