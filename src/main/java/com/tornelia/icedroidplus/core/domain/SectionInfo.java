package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the content's section information.
 */
public class SectionInfo extends BackgroundImages{
	public String type;
	public String sectionId;
	public String sectionTitle;
	public String subTitle;
	public String serviceImage;
	public String sectionIcon;
	public int leadTime;
	public String confirmTitle;
	public String confirmSubTitle;
	public String systemFunction;
	
	/**
	 * Creates an instance of SectionInfo from the json object.
	 * @param obj Json object information.
	 * @return SectionInfo
	 */
	public static SectionInfo fromJson(JSONObject obj){
		// The result is never null. A missing key logs the error and returns only the fields read
		// up to that point.
		SectionInfo section = null;
		try {
			section = new SectionInfo();
			section.type = obj.getString("__type");
			section.sectionId = obj.getString("SectionId");
			section.sectionTitle = obj.getString("SectionTitle");
			section.subTitle = obj.getString("SubTitle");
			section.serviceImage = obj.getString("ServiceImage");
			section.sectionIcon = obj.getString("SectionIcon");
			section.confirmTitle = obj.getString("ConfirmTitle");
			section.confirmSubTitle = obj.getString("ConfirmSubTitle");
			section.systemFunction = obj.getString("SystemFunction");
			// A blank or non-numeric LeadTime becomes 0.
			String leadTimeStr = obj.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				section.leadTime = 0;
			}else{
				try {
					section.leadTime = Integer.parseInt(leadTimeStr);
				} catch (NumberFormatException e) {
					Logger.error("SectionInfo", e.getMessage());
					section.leadTime = 0;
				}
			}
			// Each image size is looked up in the same BackgroundImages object, so if that object
			// is absent none of the image fields are set.
			section.originalImage =  obj.getJSONObject("BackgroundImages").getString("original");
			section.xLargeImage =  obj.getJSONObject("BackgroundImages").getString("x_large");
			section.largeImage = obj.getJSONObject("BackgroundImages").getString("large");
			section.mediumImage = obj.getJSONObject("BackgroundImages").getString("medium");
			section.smallImage = obj.getJSONObject("BackgroundImages").getString("small");
		} catch (JSONException e) {
			Logger.error("SectionInfo", e.getMessage());
		}
		return section;
	}
	
	/**
	 * Creates an instance of SectionInfo from the json string.
	 * @param json json string.
	 * @return SectionInfo
	 */
	public static SectionInfo fromJsonString(String json){
		// Returns null only when the text is not a JSON object; otherwise it returns the result of
		// fromJson.
		JSONObject obj = null;
		SectionInfo section = null;
		try {
			obj = new JSONObject(json);
			section = fromJson(obj);
		} catch (JSONException e) {
			Logger.error("SectionInfo", e.getMessage());
		}
		return section;
	}
	
	

}
