package com.tornelia.icedroidplus.core.domain;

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
			JSONObject obj = new JSONObject(jsonString);
			detail.detailTitle = obj.getString("DetailTitle");
			detail.detailSubTitle = obj.getString("DetailSubTitle");
			detail.confirmTitle = obj.getString("ConfirmTitle");
			detail.confirmSubTitle = obj.getString("ConfirmSubTitle");
			detail.detailImage = obj.getString("DetailImage");
			detail.sponsorImage = obj.getString("SponsorImage");
			detail.cancelMinutes = obj.getString("CancelMinutes");
			detail.cancelMinutesLabel = obj.getString("CancelMinutes");
			// An empty or non-numeric LeadTime means 0.
			String leadTimeStr = obj.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				detail.leadTime = 0;
			}else{
				try {
					detail.leadTime = Integer.parseInt(leadTimeStr);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					detail.leadTime = 0;
				}
			}
			// Reading stops at the first missing key, so that field and all later ones stay unset.
			// Every size is read from the same BackgroundImages object.
			detail.originalImage =  obj.getJSONObject("BackgroundImages").getString("original");
			detail.xLargeImage =  obj.getJSONObject("BackgroundImages").getString("x_large");
			detail.largeImage = obj.getJSONObject("BackgroundImages").getString("large");
			detail.mediumImage = obj.getJSONObject("BackgroundImages").getString("medium");
			detail.smallImage = obj.getJSONObject("BackgroundImages").getString("small");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return detail;
	}
}
