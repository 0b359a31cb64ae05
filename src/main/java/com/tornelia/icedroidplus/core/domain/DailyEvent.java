/*
 * Parses daily events from JSON, either one object or an array of them; parseList takes each array
 * element as text and hands it to parse.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyEvent {
	public String title, subTitle, company, companyImage, eventFunction,
			eventLocation, eventDate, startHour, startMinute, startAmpm,
			endHour, endMinute, endAmpm;
	/**
	 * The list is raw, and each element is a DailyEvent. A JSONException from the array ends the
	 * loop but keeps the events added so far.
	 */
	public static List parseList(String jsonText) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(jsonText);
			for (int i = 0; i < array.length(); i++)
				list.add(parse(array.getString(i)));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static DailyEvent parse(String jsonText) {
		DailyEvent event = new DailyEvent();
		try {
			JSONObject json = new JSONObject(jsonText);
			event.title = json.getString("Title");
			event.subTitle = json.getString("SubTitle");
			event.company = json.getString("Company");
			event.companyImage = json.getString("CompanyImage");
			event.eventFunction = json.getString("EventFunction");
			event.eventLocation = json.getString("EventLocation");
			event.eventDate = json.getString("EventDate");
			// Hour, minute and AM/PM parts are kept as separate strings; DailyEventsAdapter joins
			// them into a time for display.
			event.startHour = json.getString("StartHour");
			event.startMinute = json.getString("StartMinute");
			event.startAmpm = json.getString("StartAMPM");
			event.endHour = json.getString("EndHour");
			event.endMinute = json.getString("EndMinute");
			event.endAmpm = json.getString("EndAMPM");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return event;
	}
}
