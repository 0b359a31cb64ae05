/*
 * Parses an engineering section's JSON into the section fields inherited from SectionInfo, a
 * numeric lead time, an optional list of EngineeringItem entries and five sized background images.
 * A JSONException is logged and ends parsing. The result is null if the text is not a JSON object,
 * and otherwise the partly filled object.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.ArrayList;
import java.util.List;

public class EngineeringInfo extends SectionInfo
{
	public List<EngineeringItem> engineeringItems;

	public static EngineeringInfo parse(String jsonString)
	{
		EngineeringInfo engInfo = null;

		try
		{
			JSONObject json = new JSONObject(jsonString);

			engInfo = new EngineeringInfo();

			engInfo.type = json.getString("__type");
			engInfo.sectionId = json.getString("SectionId");
			engInfo.sectionTitle = json.getString("SectionTitle");
			engInfo.subTitle = json.getString("SubTitle");
			engInfo.serviceImage = json.getString("ServiceImage");
			engInfo.sectionIcon = json.getString("SectionIcon");
			engInfo.confirmTitle = json.getString("ConfirmTitle");
			engInfo.confirmSubTitle = json.getString("ConfirmSubTitle");
			engInfo.systemFunction = json.getString("SystemFunction");

			String leadTimeText = json.getString("LeadTime");
			// A missing, empty or non-numeric LeadTime means 0.
			if (leadTimeText != null && !leadTimeText.isEmpty())
			{
				// Example: "48" gives 48, while text that HttpUtility.isNumeric rejects gives 0.
				engInfo.leadTime = HttpUtility.isNumeric(leadTimeText) ? Integer.parseInt(leadTimeText) : 0;
			}
			else
			{
				engInfo.leadTime = 0;
			}

			// A missing or JSON-null EngineeringItems leaves engineeringItems null rather than
			// empty, so callers must check for null.
			if (!json.isNull("EngineeringItems"))
			{

				JSONArray items = json.getJSONArray("EngineeringItems");

				engInfo.engineeringItems = new ArrayList(items.length());
				for (int i = 0; i < items.length(); i++)
				{
					// Each element must be a JSON object; EngineeringItem.parse receives it
					// already parsed.
					engInfo.engineeringItems.add(EngineeringItem.parse(items.getJSONObject(i)));
				}
			}

			// The images are read last, so a failure among the items leaves these fields null in
			// the returned object.
			engInfo.originalImage = json.getJSONObject("BackgroundImages").getString("original");
			engInfo.xLargeImage = json.getJSONObject("BackgroundImages").getString("x_large");
			engInfo.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			engInfo.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			engInfo.smallImage = json.getJSONObject("BackgroundImages").getString("small");
		}
		catch (JSONException e)
		{
			// Only the message is logged, and the object built so far, or null, is still returned.
			Logger.error("EngineeringInfo", e.getMessage());
		}

		return engInfo;
	}

}
