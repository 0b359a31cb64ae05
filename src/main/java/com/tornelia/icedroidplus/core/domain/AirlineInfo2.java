package com.tornelia.icedroidplus.core.domain;

import c.d.b_2;
import c.d.c_2;

import com.tornelia.icedroidplus.core.global.support.Logger;

public class AirlineInfo2 {
	public String type;
	public String sectionTitle;
	public String sectionSubTitle;
	public String sectionImage;
	public String sectionDescription;
	public ArrivalsDeparturesInfo arrivalsDeparturesInfo;
	public PassBoardingInfo passBoardingInfo;
	
	/**
	 * Returns null, not a partial object, when a b_2 is thrown; the error is logged under the
	 * "AirlineInfo" tag.
	 */
	public static AirlineInfo2 parse(String jsonData) {
		AirlineInfo2 result = new AirlineInfo2();
		try {
			c_2 json = new c_2(jsonData);
			result.type = json.g("__type");
			result.sectionTitle = json.g("SectionTitle");
			result.sectionSubTitle = json.g("SectionSubTitle");
			result.sectionImage = json.g("SectionImage");
			result.sectionDescription = json.g("SectionDescription");
			// Each nested section is parsed from the value under its own key by its own parse
			// method.
			result.arrivalsDeparturesInfo = ArrivalsDeparturesInfo.parse(json.g("ArrivalsDeparturesInfo"));
			result.passBoardingInfo = PassBoardingInfo.parse(json.g("PassBoardingInfo"));
		} catch (b_2 e) {
			Logger.error("AirlineInfo", e.getMessage());
			result = null;
		}
		return result;
	}
}
