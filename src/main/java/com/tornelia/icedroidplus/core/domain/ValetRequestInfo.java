/*
 * Builds a ValetRequestInfo from a valet screen's JSON text: titles, notice and thanks text, a
 * lead time and five background image sizes. Any exception is logged and ends parsing, so fields
 * after the failing key stay at their defaults.
 */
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
		ValetRequestInfo valet = null;
		try {
			JSONObject json = new JSONObject(valetString);
			
			// The object is created only after the text parses, so invalid JSON returns null while
			// a later failure returns a partly filled object.
			valet = new ValetRequestInfo();
			valet.type = json.getString("__type");
			valet.mainTitle = json.getString("MainTitle");
			valet.subTitle = json.getString("SubTitle");
			valet.valetImage = json.getString("ValetImage");
			valet.noticeText = json.getString("NoticeText");
			valet.confirmTitle = json.getString("ConfirmTitle");
			valet.confirmSubTitle = json.getString("ConfirmSubTitle");
			valet.thanksTitle = json.getString("ThanksTitle");
			valet.thanksSubTitle = json.getString("ThanksSubTitle");
			valet.requestMsgLabel = json.getString("RequestMsgLabel");
			valet.fieldDescription = json.getString("FieldDescription");
			String leadTimeStr = json.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				valet.leadTime = 0;
			}else{
				// Text that is not a number, such as "abc", makes Integer.parseInt throw
				// NumberFormatException. The catch of Exception logs it, leaving leadTime 0 and
				// all image fields null.
				valet.leadTime = Integer.parseInt(leadTimeStr);
			}			
			valet.originalImage =  json.getJSONObject("BackgroundImages").getString("original");
			valet.xLargeImage =  json.getJSONObject("BackgroundImages").getString("x_large");
			valet.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			valet.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			valet.smallImage = json.getJSONObject("BackgroundImages").getString("small");
		} catch (Exception e) {
			Logger.error("ValetRequest", e.getMessage());
		}
		return valet;
	}
}
