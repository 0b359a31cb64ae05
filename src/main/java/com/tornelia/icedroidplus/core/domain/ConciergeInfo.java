package com.tornelia.icedroidplus.core.domain;

import c.d.a_2;
import c.d.c_2;

import java.util.ArrayList;
import java.util.List;

public class ConciergeInfo extends BackgroundImages
{
	public String type, mainTitle, subTitle, conciergeImage, requestTypeLabel, requestCommentLabel, fieldDescription;
	public String confirmTitle, confirmSubTitle, thanksTitle, thanksSubTitle;
	public List requestTypes;

	/**
	 * Returns null only if the outer parse fails before the object is built. A later failure
	 * returns it partly filled, and any Exception is caught here.
	 */
	public static ConciergeInfo parse(String jsonString)
	{
		ConciergeInfo cInfo=null;

		try
		{
			c_2 json = new c_2(jsonString);

			cInfo = new ConciergeInfo();

			cInfo.type = json.g("Type");
			cInfo.mainTitle = json.g("MainTitle");
			cInfo.subTitle = json.g("SubTitle");
			cInfo.conciergeImage = json.g("ConciergeImage");
			cInfo.confirmTitle = json.g("ConfirmTitle");
			cInfo.confirmSubTitle = json.g("ConfirmSubTitle");
			cInfo.thanksTitle = json.g("ThanksTitle");
			cInfo.thanksSubTitle = json.g("ThanksSubTitle");
			cInfo.requestTypeLabel = json.g("RequestTypeLabel");
			cInfo.requestCommentLabel = json.g("RequestCommentLabel");
			cInfo.fieldDescription = json.g("FieldDescription");

			cInfo.originalImage = json.f("BackgroundImages").g("original");
			cInfo.xLargeImage = json.f("BackgroundImages").g("x_large");
			cInfo.largeImage = json.f("BackgroundImages").g("large");
			cInfo.mediumImage = json.f("BackgroundImages").g("medium");
			cInfo.smallImage = json.f("BackgroundImages").g("small");

			// Only each request type's ItemName is kept. requestTypes stays null if parsing stops
			// before this point.
			a_2 ja = json.e("RequestTypes");
			int count = ja.a();
			cInfo.requestTypes = new ArrayList(count);
			for (int i = 0; i < count; i++)
			{
				cInfo.requestTypes.add(ja.d(i).g("ItemName"));
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cInfo;
	}
}
