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
		// Returns null only when the text is not valid JSON. A missing key or a bad number returns
		// the fields read so far.
		WakeUpRequestInfo wakeUp = null;
		try {
			JSONObject obj = new JSONObject(wakeUpString);
			
			wakeUp = new WakeUpRequestInfo();
			wakeUp.type = obj.getString("__type");
			wakeUp.mainTitle = obj.getString("MainTitle");
			wakeUp.subTitle = obj.getString("SubTitle");
			wakeUp.wakeupImage = obj.getString("WakeupImage");
			// DefaultTime must be numeric, unlike LeadTime, which may be blank.
			wakeUp.defaultTime = obj.getInt("DefaultTime");
			wakeUp.confirmTitle = obj.getString("ConfirmTitle");
			wakeUp.confirmSubTitle = obj.getString("ComfirmSubTitle");
			String leadTimeStr = obj.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				wakeUp.leadTime = 0;
			}else{
				wakeUp.leadTime = Integer.parseInt(leadTimeStr);
			}			
			wakeUp.originalImage =  obj.getJSONObject("BackgroundImages").getString("original");
			wakeUp.xLargeImage =  obj.getJSONObject("BackgroundImages").getString("x_large");
			wakeUp.largeImage = obj.getJSONObject("BackgroundImages").getString("large");
			wakeUp.mediumImage = obj.getJSONObject("BackgroundImages").getString("medium");
			wakeUp.smallImage = obj.getJSONObject("BackgroundImages").getString("small");
		} catch (Exception e) {
			Logger.error("WakeUpRequest", e.getMessage());
		}
		return wakeUp;
	}
}
