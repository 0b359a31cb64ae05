/*
 * Parses the concierge screen's JSON into titles, labels, sized background images inherited from
 * BackgroundImages, and a list of request type names. parse returns null if the text is not a JSON
 * object. Any later failure, such as a missing key, is caught and the partly filled object is
 * returned.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConciergeInfo extends BackgroundImages
{
	public String type, mainTitle, subTitle, conciergeImage, requestTypeLabel, requestCommentLabel, fieldDescription;
	public String confirmTitle, confirmSubTitle, thanksTitle, thanksSubTitle;
	/**
	 * This stays null if parsing fails before RequestTypes is reached.
	 */
	public List requestTypes;

	public static ConciergeInfo parse(String jsonString)
	{
		ConciergeInfo cInfo=null;

		try
		{
			JSONObject json = new JSONObject(jsonString);

			cInfo = new ConciergeInfo();

			cInfo.type = json.getString("Type");
			cInfo.mainTitle = json.getString("MainTitle");
			cInfo.subTitle = json.getString("SubTitle");
			cInfo.conciergeImage = json.getString("ConciergeImage");
			cInfo.confirmTitle = json.getString("ConfirmTitle");
			cInfo.confirmSubTitle = json.getString("ConfirmSubTitle");
			cInfo.thanksTitle = json.getString("ThanksTitle");
			cInfo.thanksSubTitle = json.getString("ThanksSubTitle");
			cInfo.requestTypeLabel = json.getString("RequestTypeLabel");
			cInfo.requestCommentLabel = json.getString("RequestCommentLabel");
			cInfo.fieldDescription = json.getString("FieldDescription");

			// Each size is read from the same nested object under the keys original, x_large,
			// large, medium and small.
			cInfo.originalImage = json.getJSONObject("BackgroundImages").getString("original");
			cInfo.xLargeImage = json.getJSONObject("BackgroundImages").getString("x_large");
			cInfo.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			cInfo.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			cInfo.smallImage = json.getJSONObject("BackgroundImages").getString("small");

			// Only each entry's ItemName is kept, in JSON order. For example,
			// [{"ItemName":"Towels"},{"ItemName":"Taxi"}] yields ["Towels","Taxi"].
			JSONArray types = json.getJSONArray("RequestTypes");
			int count = types.length();
			cInfo.requestTypes = new ArrayList(count);
			for (int i = 0; i < count; i++)
			{
				cInfo.requestTypes.add(types.getJSONObject(i).getString("ItemName"));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cInfo;
	}
}
