package com.tornelia.icedroidplus.core.domain;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

import com.tornelia.icedroidplus.core.global.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public class EngineeringInfo extends SectionInfo
{
	public List engineeringItems;

	/**
	 * Returns null only if the outer parse fails. Otherwise fields read before a failure are kept,
	 * and the failure is logged, not thrown.
	 */
	public static EngineeringInfo parse(String jsonString)
	{
		EngineeringInfo engInfo = null;

		try
		{
			c_2 json = new c_2(jsonString);

			engInfo = new EngineeringInfo();

			engInfo.type = json.g("__type");
			engInfo.sectionId = json.g("SectionId");
			engInfo.sectionTitle = json.g("SectionTitle");
			engInfo.subTitle = json.g("SubTitle");
			engInfo.serviceImage = json.g("ServiceImage");
			engInfo.sectionIcon = json.g("SectionIcon");
			engInfo.confirmTitle = json.g("ConfirmTitle");
			engInfo.confirmSubTitle = json.g("ConfirmSubTitle");
			engInfo.systemFunction = json.g("SystemFunction");

			String leadTimeText = json.g("LeadTime");
			// A missing or empty LeadTime means 0.
			if (leadTimeText != null && !leadTimeText.isEmpty())
			{
				engInfo.leadTime = Integer.parseInt(leadTimeText);
			}
			else
			{
				engInfo.leadTime = 0;
			}

			// engineeringItems stays null when this check is true, so callers must allow a null
			// list.
			if (!json.i("EngineeringItems"))
			{

				a_2 ja = json.e("EngineeringItems");

				engInfo.engineeringItems = new ArrayList(ja.a());
				for (int i = 0; i < ja.a(); i++)
				{
					engInfo.engineeringItems.add(EngineeringItem.parse(ja.d(i)));
				}
			}

			// Images are read after the items, so a failure while reading items leaves them unset.
			engInfo.originalImage = json.f("BackgroundImages").g("original");
			engInfo.xLargeImage = json.f("BackgroundImages").g("x_large");
			engInfo.largeImage = json.f("BackgroundImages").g("large");
			engInfo.mediumImage = json.f("BackgroundImages").g("medium");
			engInfo.smallImage = json.f("BackgroundImages").g("small");
		}
		catch (b_2 e)
		{
			AppGlobals.Logger.error("EngineeringInfo", e.getMessage());
		}

		return engInfo;
	}

}
