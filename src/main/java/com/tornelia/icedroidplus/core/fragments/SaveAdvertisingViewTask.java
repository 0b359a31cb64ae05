/*
 * Reports one impression of the advertisement shown by the announcement dialog. It builds an XML
 * request holding the guest, the current language and the advertisement's id and name, and posts
 * it to the SaveAdvertisingView service. Being a Runnable, it can be handed to a thread or
 * executor.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

class SaveAdvertisingViewTask implements Runnable
{
	SaveAdvertisingViewTask(AnnouncementDetailDialogFragment host)
	{
		this.host = host;
	}
	final AnnouncementDetailDialogFragment host;
	@Override
	public void run()
	{
		ResRequestBuilder builder = new ResRequestBuilder();
		builder.addElement("GuestId", GuestUserInfo.getInstance().guestUserId);
		builder.addElement("LanguageId", Language.getInstance().currentGuid(host.context));
		builder.openTag("AdvertisingInfo").openTag("Advertising");
		// host.index is read when run() executes, not when the task is built, and it must be a
		// valid position in the advertisings list.
		builder.addElement("AdvertisingId", AdvertisingInfo.getInstance().advertisings.get(host.index).advertisingId);
		builder.addElement("AdvertisingName", AdvertisingInfo.getInstance().advertisings.get(host.index).advertisingName);
		builder.addElement("AdImpression", "1");
		builder.closeTag("Advertising").closeTag("AdvertisingInfo");
		String xml = builder.toString();
		HttpUtility.postXmlForResult(GlobalSettings.getInstance().icsUrl + "WSAdvertisingService.asmx/SaveAdvertisingView", xml);
		
	}

}
