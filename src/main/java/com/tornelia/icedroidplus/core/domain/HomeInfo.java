package com.tornelia.icedroidplus.core.domain;

import android.content.Context;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.List;
import org.json.JSONObject;

public class HomeInfo {

	private static HomeInfo instance;

	public String welcomeMessage, weatherZip;

	public List homeImages;


	/**
	 * Creates the shared instance on first use. There is no locking around the null check.
	 */
	public static HomeInfo getInstance() {

		if (instance == null) {
			instance = new HomeInfo();
		}

		return instance;
	}


	/**
	 * position must lie within homeImages when the list is non-empty. Returns null for a null or
	 * empty list, or when the image URL is an empty response.
	 */
	public String getImageUrl(int position) {

		String imageUrl = null;

		if (homeImages != null && homeImages.size() > 0) {
			Logger.debug("HomeInfo","retrieving image: " +((HomeImage) homeImages.get(position)).xLargeImage);
			imageUrl = (HttpUtility.isEmptyResponse(((HomeImage) homeImages.get(position)).xLargeImage)) ? null : ((HomeImage) homeImages.get(position)).xLargeImage;
		}

		return imageUrl;
	}

	/**
	 * Queries the server for the home info.
	 * 
	 * @param context
	 *            the context
	 * @param languageCode
	 *            the language code
	 */
	public void fetchHomeInfo(Context context, String languageCode) {
		JsonBuilder builder = new JsonBuilder();
		builder.put("languageId", languageCode);
		builder.put("device", "android");
		// The service path is appended with no separator, so icsUrl must already end with one.
		String targetUrl = GlobalSettings.getInstance().icsUrl
				+ "WSSystemFunction.asmx/getHomeInfo";
		// Query the web service.
		String returnMessage = HttpUtility.postJson(targetUrl,
				builder.toString());
		// Parse the JSON.
		parse(returnMessage);
	}

	/**
	 * Parses a JSON string response from the server including the home images.
	 * 
	 * @param homeInfoJson
	 *            the home info JSON
	 */
	public void parse(String homeInfoJson) {
		// A failure keeps the values set before it. homeImages is replaced only after
		// HomeImageInfo is read, and parseList never returns null.
		try {
			JSONObject json = new JSONObject(homeInfoJson);
			welcomeMessage = json.getString("WelcomeMessage");
			weatherZip = json.getString("WeatherZip");
			homeImages = HomeImage.parseList(json.getString("HomeImageInfo"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
