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
	 * Events parsed before a failure are kept, and the list is never null.
	 */
	public static List parseList(String o) {
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(o);
			for (int i = 0; i < array.length(); i++)
				list.add(parse(array.getString(i)));
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Never returns null. If a read fails, that field and later fields stay null.
	 */
	public static DailyEvent parse(String o) {
		DailyEvent event = new DailyEvent();
		try {
			JSONObject obj = new JSONObject(o);
			event.title = obj.getString("Title");
			event.subTitle = obj.getString("SubTitle");
			event.company = obj.getString("Company");
			event.companyImage = obj.getString("CompanyImage");
			event.eventFunction = obj.getString("EventFunction");
			event.eventLocation = obj.getString("EventLocation");
			event.eventDate = obj.getString("EventDate");
			event.startHour = obj.getString("StartHour");
			event.startMinute = obj.getString("StartMinute");
			event.startAmpm = obj.getString("StartAMPM");
			event.endHour = obj.getString("EndHour");
			event.endMinute = obj.getString("EndMinute");
			event.endAmpm = obj.getString("EndAMPM");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return event;
	}
}
