/*
 * Turns the nested "DiningInfo" object of a JSON response into a menu entry, copying its section
 * and pre-order texts and deriving the GenericMenu id, title, name and system function from them.
 * It returns null when any required key is missing.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DiningInfo extends GenericMenu {
	public String sectionTitle;
	public String subTitle;
	public String sectionImage;
	public String sectionDescription;
	public String preOrderTitle;
	public String preOrderMainDescription;
	public String preOrderSubDescription;
	public String timeSelectionDescription;
	public String diningInfoId;
	public String showOnlyInfo;
	
	public static DiningInfo parse(String jsonString) {
		DiningInfo diningInfo = new DiningInfo();
		JSONObject diningInfoObject;
		
		try {
			diningInfoObject = new JSONObject(jsonString);
			// The section is nested one level down; a missing "DiningInfo" key throws and the
			// method returns null.
			diningInfoObject = diningInfoObject.getJSONObject("DiningInfo");
			
			if(diningInfoObject != null) {
				diningInfo.sectionTitle = diningInfoObject.getString("SectionTitle");
				diningInfo.subTitle = diningInfoObject.getString("SubTitle");
				diningInfo.sectionImage = diningInfoObject.getString("SectionImage");
				diningInfo.sectionDescription = diningInfoObject.getString("SectionDescription");
				diningInfo.preOrderTitle = diningInfoObject.getString("PreOrderTitle");
				diningInfo.preOrderMainDescription = diningInfoObject.getString("PreOrderMainDescription");
				diningInfo.preOrderSubDescription = diningInfoObject.getString("PreOrderSubDescription");
				diningInfo.timeSelectionDescription = diningInfoObject.getString("TimeSelectionDescription");
				diningInfo.diningInfoId = diningInfoObject.getString("DiningInfoId");
				// menuId mirrors diningInfoId, so GenericMenu.equals compares dining entries by
				// that id.
				diningInfo.menuId = diningInfo.diningInfoId;
				diningInfo.showOnlyInfo = diningInfoObject.getString("ShowOnlyInfo");
				diningInfo.menuTitle = diningInfo.sectionTitle;
				diningInfo.menuName = diningInfo.sectionTitle;
				
				// Only "1" (case ignored) selects the info-only function; "0" or any other value
				// selects the store.
				if(diningInfo.showOnlyInfo.equalsIgnoreCase("1"))
					diningInfo.systemFunction = "DiningInfo";
				else
					diningInfo.systemFunction = "DiningStore";
				
				// Common fields come from the nested object, not the root; their failures are
				// swallowed inside fillCommonFields and do not make the result null.
				diningInfo = (DiningInfo) fillCommonFields(diningInfoObject, diningInfo);
			}
		}
		catch(JSONException e) {
			Logger.error("DiningInfo", e.getMessage());
			
			diningInfo = null;
		}
		
		return diningInfo;
	}
}
