/*
 * Turns a detail page's JSON text into a DetailPageInfo: titles, image names, cancel minutes, a
 * numeric lead time and five background image sizes inherited from BackgroundImages. Parsing
 * always returns an object. A JSONException stops reading at the first missing or mistyped key and
 * leaves that field and all later ones at their defaults.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the information for the Detail Page.
 */
public class DetailPageInfo extends BackgroundImages{
	public String detailTitle;
	public String detailSubTitle;
	public String confirmTitle;
	public String confirmSubTitle;
	public String detailImage;
	public String sponsorImage;
	public String cancelMinutes;
	public String cancelMinutesLabel;
	public int leadTime;
	
	/**
	 * Parse json formatted string and returns it as DetailPageInfo.
	 * @param jsonString string formatted in JSon.
	 * @return DetailPageInfo
	 */
	public static DetailPageInfo parse(String jsonString){
		DetailPageInfo detail = new DetailPageInfo();
		
		try {
			JSONObject json = new JSONObject(jsonString);
			detail.detailTitle = json.getString("DetailTitle");
			detail.detailSubTitle = json.getString("DetailSubTitle");
			detail.confirmTitle = json.getString("ConfirmTitle");
			detail.confirmSubTitle = json.getString("ConfirmSubTitle");
			detail.detailImage = json.getString("DetailImage");
			detail.sponsorImage = json.getString("SponsorImage");
			detail.cancelMinutes = json.getString("CancelMinutes");
			detail.cancelMinutesLabel = json.getString("CancelMinutes");
			// An empty or non-numeric LeadTime means 0.
			String leadTimeStr = json.getString("LeadTime");
			// For example "30" gives 30 and "soon" gives 0; the numeric check stands before
			// Integer.parseInt, so text it rejects never reaches parseInt.
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				detail.leadTime = 0;
			}else{
				detail.leadTime = HttpUtility.isNumeric(leadTimeStr) ? Integer.parseInt(leadTimeStr) : 0;
			}
			// Each size is read from the same nested BackgroundImages object; if that object is
			// absent, the first lookup throws and all five image fields stay null.
			detail.originalImage =  json.getJSONObject("BackgroundImages").getString("original");
			detail.xLargeImage =  json.getJSONObject("BackgroundImages").getString("x_large");
			detail.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			detail.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			detail.smallImage = json.getJSONObject("BackgroundImages").getString("small");
		} catch (JSONException e) {
			// The error is only printed, so callers must cope with null fields instead of a
			// failure.
			e.printStackTrace();
		}
		
		return detail;
	}
}
