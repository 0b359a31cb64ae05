/*
 * Builds a SectionInfo from a content section's JSON, either from a parsed object or from raw text
 * that fromJsonString parses first and hands to fromJson. Fields are read in a fixed order, and
 * the first missing or mistyped key stops reading, leaving that field and all later ones unset.
 * Errors are logged, not thrown.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;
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
	 * @param json Json object information.
	 * @return SectionInfo
	 */
	public static SectionInfo fromJson(JSONObject json){
		SectionInfo section = null;
		try {
			// The object is created before any key is read, so fromJson returns a non-null section
			// even when a key fails.
			section = new SectionInfo();
			section.type = json.getString("__type");
			section.sectionId = json.getString("SectionId");
			section.sectionTitle = json.getString("SectionTitle");
			section.subTitle = json.getString("SubTitle");
			section.serviceImage = json.getString("ServiceImage");
			section.sectionIcon = json.getString("SectionIcon");
			section.confirmTitle = json.getString("ConfirmTitle");
			section.confirmSubTitle = json.getString("ConfirmSubTitle");
			section.systemFunction = json.getString("SystemFunction");
			// A blank or non-numeric LeadTime becomes 0.
			String leadTimeStr = json.getString("LeadTime");
			if(leadTimeStr == null || leadTimeStr.isEmpty()){
				section.leadTime = 0;
			}else{
				section.leadTime = HttpUtility.isNumeric(leadTimeStr) ? Integer.parseInt(leadTimeStr) : 0;
			}
			// All five sizes come from the nested BackgroundImages object; if it is missing, every
			// image field stays null.
			section.originalImage =  json.getJSONObject("BackgroundImages").getString("original");
			section.xLargeImage =  json.getJSONObject("BackgroundImages").getString("x_large");
			section.largeImage = json.getJSONObject("BackgroundImages").getString("large");
			section.mediumImage = json.getJSONObject("BackgroundImages").getString("medium");
			section.smallImage = json.getJSONObject("BackgroundImages").getString("small");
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
		// Null comes back when new JSONObject rejects the text; otherwise the result is whatever
		// fromJson built.
		JSONObject object = null;
		SectionInfo section = null;
		try {
			object = new JSONObject(json);
			section = fromJson(object);
		} catch (JSONException e) {
			Logger.error("SectionInfo", e.getMessage());
		}
		return section;
	}
	
	

}
