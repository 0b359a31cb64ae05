package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;
import org.json.JSONObject;

public class ValetRequestInfo extends BackgroundImages{
	public String type;
	public String mainTitle;
	public String subTitle;
	public String valetImage;
	public String noticeText;
	public String confirmTitle;
	public String confirmSubTitle;
	public String thanksTitle;
	public String thanksSubTitle;
	public String requestMsgLabel;
	public String fieldDescription;
	public int leadTime;
	
	public static ValetRequestInfo parse(String valetString) {
		// Returns null only if the text is not valid JSON. Any later failure returns the fields
		// set so far.
		ValetRequestInfo valet = null;
		try {
			JSONObject obj = new JSONObject(valetString);
			
			valet = new ValetRequestInfo();
			valet.type = obj.getString("__type");
			valet.mainTitle = obj.getString("MainTitle");
			valet.subTitle = obj.getString("SubTitle");
			valet.valetImage = obj.getString("ValetImage");
			valet.noticeText = obj.getString("NoticeText");
			valet.confirmTitle = obj.getString("ConfirmTitle");
			valet.confirmSubTitle = obj.getString("ConfirmSubTitle");
			valet.thanksTitle = obj.getString("ThanksTitle");
			valet.thanksSubTitle = obj.getString("ThanksSubTitle");
			valet.requestMsgLabel = obj.getString("RequestMsgLabel");
			valet.fieldDescription = obj.getString("FieldDescription");
			// A blank LeadTime means 0.
			String leadTimeStr = obj.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				valet.leadTime = 0;
			}else{
				valet.leadTime = Integer.parseInt(leadTimeStr);
			}			
			valet.originalImage =  obj.getJSONObject("BackgroundImages").getString("original");
			valet.xLargeImage =  obj.getJSONObject("BackgroundImages").getString("x_large");
			valet.largeImage = obj.getJSONObject("BackgroundImages").getString("large");
			valet.mediumImage = obj.getJSONObject("BackgroundImages").getString("medium");
			valet.smallImage = obj.getJSONObject("BackgroundImages").getString("small");
		} catch (Exception e) {
			Logger.error("ValetRequest", e.getMessage());
		}
		return valet;
	}
}
