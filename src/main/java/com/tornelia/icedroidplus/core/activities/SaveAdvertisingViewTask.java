/*
 * Reports one impression of an advertisement to the advertising service on a background thread.
 * The rotator passes the index it just displayed. The task builds an XML request with the guest
 * id, the language id, and that ad's id and name with an impression count of 1. It posts the
 * request and does not use the reply.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

class SaveAdvertisingViewTask extends AsyncTask<Integer, Object, Object> {
	final AdvertisingRotator rotator;

	SaveAdvertisingViewTask(AdvertisingRotator rotator) {
		this.rotator = rotator;
	}

	protected Object recordAdvertisingView(Integer... params) {
		// The ad is looked up when the task runs, not when it was started, so the index is read
		// against the list as it is then.
		if(AdvertisingInfo.getInstance().advertisings.size() > 0) {
			ResRequestBuilder resRequestBuilder = new ResRequestBuilder();
			resRequestBuilder.addElement("GuestId", rotator.activity.userSession.guestUserId);
			resRequestBuilder.addElement("LanguageId", rotator.activity.globalDomain.languageId);
			// These two tags are closed innermost first below, keeping the request nested.
			resRequestBuilder.openTag("AdvertisingInfo").openTag("Advertising");

			resRequestBuilder.addElement("AdvertisingId", AdvertisingInfo.getInstance().advertisings.get(params[0]).advertisingId);
			resRequestBuilder.addElement("AdvertisingName", AdvertisingInfo.getInstance().advertisings.get(params[0]).advertisingName);
			resRequestBuilder.addElement("AdImpression", "1");

			resRequestBuilder.closeTag("Advertising").closeTag("AdvertisingInfo");

			HttpUtility.postXmlForResult(GlobalSettings.getInstance().icsUrl + "WSAdvertisingService.asmx/SaveAdvertisingView", resRequestBuilder.toString());
		}
		return null;
	}

	@Override
	protected Object doInBackground(Integer... params) {
		// onPostExecute isn't overridden, so nothing runs on the UI thread after the request.
		return this.recordAdvertisingView(params);
	}
}
