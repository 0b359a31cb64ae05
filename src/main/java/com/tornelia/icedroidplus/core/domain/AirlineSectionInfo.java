/*
 * Maps one airline section of a JSON response onto public fields. Five required string keys are
 * copied directly. The arrivals/departures and pass boarding values are read as strings and handed
 * to their own parse methods. A missing required key raises a JSONException, which parse turns
 * into a null result.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.global.support.Logger;

public class AirlineSectionInfo {
	public String type;
	public String sectionTitle;
	public String sectionSubTitle;
	public String sectionImage;
	public String sectionDescription;
	public ArrivalsDeparturesInfo arrivalsDeparturesInfo;
	public PassBoardingInfo passBoardingInfo;
	
	/**
	 * Returns null, not a partial object, when a JSONException is thrown; the error is logged under the
	 * "AirlineInfo" tag.
	 */
	public static AirlineSectionInfo parse(String jsonData) {
		AirlineSectionInfo result = new AirlineSectionInfo();
		try {
			JSONObject json = new JSONObject(jsonData);
			result.type = json.getString("__type");
			result.sectionTitle = json.getString("SectionTitle");
			result.sectionSubTitle = json.getString("SectionSubTitle");
			result.sectionImage = json.getString("SectionImage");
			result.sectionDescription = json.getString("SectionDescription");
			// The nested parsers run only after every plain key has been read, so a missing title
			// key stops parsing before them.
			result.arrivalsDeparturesInfo = ArrivalsDeparturesInfo.parse(json.getString("ArrivalsDeparturesInfo"));
			result.passBoardingInfo = PassBoardingInfo.parse(json.getString("PassBoardingInfo"));
		} catch (JSONException e) {
			Logger.error("AirlineInfo", e.getMessage());
			result = null;
		}
		return result;
	}
}
