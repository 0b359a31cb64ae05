/*
 * Fetches the guest's advertisements on a background thread, then starts the banner rotation on
 * the UI thread. doInBackground posts the guest id, current language, device name and a fixed
 * ifInternet flag as JSON. It parses any reply into the shared AdvertisingInfo and resets the
 * rotation index.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.domain.Language;

class LoadAdvertisingsTask extends AsyncTask<Object, Object, Object> {
	final MainIceActivity activity;

	LoadAdvertisingsTask(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		JsonBuilder builder = new JsonBuilder();
		builder.put("guestId", activity.userSession.guestUserId);
		builder.put("languageId", Language.getInstance().currentGuid(activity.context));
		builder.put("ifInternet", "0");
		builder.put("device", GlobalSettings.getInstance().deviceName);

		String advertisingJson = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSAdvertisingService.asmx/getUserAdvertisings", builder.toString());
		// A null reply skips parsing, leaving whatever AdvertisingInfo already held.
		if(advertisingJson != null)
			AdvertisingInfo.getInstance().parse(advertisingJson);

		// The rotator advances before showing, so from 0 the first ad shown is index 1 with three
		// ads, or index 0 with one ad.
		activity.announcementIndex = 0;

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// With no list or an empty one the rotation is never started and hasAnnouncements stays as
		// it was.
		if(AdvertisingInfo.getInstance().advertisings != null && AdvertisingInfo.getInstance().advertisings.size() > 0) {
			// Show the advertising layout and schedule it to be rotated.
			activity.handler.post(activity.announcementRunnable);
			activity.hasAnnouncements = true;
		}
	}
}
