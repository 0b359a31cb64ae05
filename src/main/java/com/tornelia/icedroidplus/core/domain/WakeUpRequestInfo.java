/*
 * Builds a WakeUpRequestInfo from a wake-up screen's JSON text, including an integer default time,
 * a lead time and five background image sizes. Invalid JSON gives null. An error on a later key is
 * logged, and the object is returned with the remaining fields unset.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;
import org.json.JSONObject;

public class WakeUpRequestInfo extends BackgroundImages{
	public String type;
	public String mainTitle;
	public String subTitle;
	public String wakeupImage;
	public int defaultTime;
	public String confirmTitle;
	public String confirmSubTitle;
	public int leadTime;
	public static WakeUpRequestInfo parse(String wakeUpString) {
		WakeUpRequestInfo wakeUp = null;
		try {
			JSONObject json = new JSONObject(wakeUpString);
			
			wakeUp = new WakeUpRequestInfo();
			wakeUp.type = json.getString("__type");
			wakeUp.mainTitle = json.getString("MainTitle");
			wakeUp.subTitle = json.getString("SubTitle");
			wakeUp.wakeupImage = json.getString("WakeupImage");
			// If DefaultTime cannot be read as an int, getInt throws and the parse stops here.
			wakeUp.defaultTime = json.getInt("DefaultTime");
			wakeUp.confirmTitle = json.getString("ConfirmTitle");
			wakeUp.confirmSubTitle = json.getString("ComfirmSubTitle");
			String leadTimeStr = json.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				wakeUp.leadTime = 0;
			}else{
				// Non-numeric text throws NumberFormatException here, which the catch of Exception
				// below logs, leaving the image fields null.
				wakeUp.leadTime = Integer.parseInt(leadTimeStr);
			}			
			wakeUp.originalImage =  json.getJSONObject("BackgroundImages").getString("original");
			wakeUp.xLargeImage =  json.getJSONObject("BackgroundImages").getString("x_large");
			wakeUp.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			wakeUp.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			wakeUp.smallImage = json.getJSONObject("BackgroundImages").getString("small");
		} catch (Exception e) {
			Logger.error("WakeUpRequest", e.getMessage());
		}
		return wakeUp;
	}
}
