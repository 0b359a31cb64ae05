/*
 * Builds a flight-information menu entry from one JSON object, mapping its section title,
 * background image and description onto the GenericMenu fields and adding the airport code.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ArrivalsDeparturesInfo extends GenericMenu {
	public String airportCode;
	
	/**
	 * A blank SectionTitle is rejected with a JSONException, because both the title and the name
	 * are taken from it.
	 */
	public static ArrivalsDeparturesInfo parse(String jsonString) throws JSONException {
		ArrivalsDeparturesInfo info = new ArrivalsDeparturesInfo();
		JSONObject rootObject = new JSONObject(jsonString);
		
		if(HttpUtility.isEmptyResponse(rootObject.getString("SectionTitle")))
			throw new JSONException("ArrivalsDeparturesInfo contains null fields.");
		
		info.menuTitle = rootObject.getString("SectionTitle");
		info.menuName = rootObject.getString("SectionTitle");
		// systemFunction is set to a constant here rather than read from the JSON.
		info.systemFunction = "Flight Information";
		info.icon = rootObject.getString("BackgroundImage");
		info.subtitle = rootObject.getString("SectionDescription");
		
		info.airportCode = rootObject.getString("AirportCode");
		
		// fillCommonFields returns the same instance it was given, so the cast holds; its own
		// failures are swallowed and do not reach the caller.
		return (ArrivalsDeparturesInfo) fillCommonFields(rootObject, info);
	}
}
