package com.tornelia.icedroidplus.core.domain;

import java.util.ArrayList;
import java.util.List;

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
			c.d.a_2 array = new c.d.a_2(o);
			for (int i = 0; i < array.a(); i++)
				list.add(parse(array.e(i)));
		}
		catch (c.d.b_2 e) {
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
			c.d.c_2 obj = new c.d.c_2(o);
			event.title = obj.g("Title");
			event.subTitle = obj.g("SubTitle");
			event.company = obj.g("Company");
			event.companyImage = obj.g("CompanyImage");
			event.eventFunction = obj.g("EventFunction");
			event.eventLocation = obj.g("EventLocation");
			event.eventDate = obj.g("EventDate");
			event.startHour = obj.g("StartHour");
			event.startMinute = obj.g("StartMinute");
			event.startAmpm = obj.g("StartAMPM");
			event.endHour = obj.g("EndHour");
			event.endMinute = obj.g("EndMinute");
			event.endAmpm = obj.g("EndAMPM");
		}
		catch (c.d.b_2 e) {
			e.printStackTrace();
		}
		return event;
	}
}
