/*
 * Part of the stand-in hotel server (see HotelServer): the hotel's information pages (hotel
 * information, local attractions, recreation, restaurants), the daily events of the hotel's
 * companies and the floor plans, from stubs/data/info.json.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class InfoEndpoints {
	/** How the app sends a date: Joda "E MMM d H:mm:ss yyyy z" in UTC. */
	private static final DateTimeFormatter SENT_DATE = DateTimeFormatter.ofPattern("EEE MMM d H:mm:ss yyyy z", Locale.US);

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject info = server.data("info");

		server.json("WSGuestService.asmx/getHotelInfo", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject page = info.getJSONObject("hotelInformation");
			JSONArray subSections = new JSONArray();
			for (int i = 0; i < page.getJSONArray("SubSections").length(); i++)
				subSections.put(subSection(hotel, page.getJSONArray("SubSections").getJSONObject(i), language));
			return new JSONObject().put("__type", "ICS.GenericInformation").put("SectionTitle", hotel.text(page.get("SectionTitle"), language))
					.put("SectionName", page.getString("SectionName")).put("SectionImage", hotel.imageUrl(page.getString("image"), "original"))
					.put("BackgroundImages", hotel.images(page.getString("image"))).put("SubSections", subSections);
		});

		// An attractions or recreation page, asked for by its id (the id of its "Information Page" menu).
		server.json("WSGuestService.asmx/getLASectionInfo", r -> subSection(hotel, byId(info.getJSONArray("localAttractions"), "SectionId", r.string("sectionId")), hotel.language(r.string("languageId"))));
		server.json("WSGuestService.asmx/getRecreationSectionInfo", r -> subSection(hotel, byId(info.getJSONArray("recreation"), "SectionId", r.string("sectionId")), hotel.language(r.string("languageId"))));

		// A restaurant's page; its button books a table.
		server.json("WSDiningService.asmx/getRestaurantById", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject restaurant = byId(info.getJSONArray("restaurants"), "SectionId", r.string("restaurantId"));
			JSONArray details = new JSONArray();
			for (int i = 0; i < restaurant.getJSONArray("RestaurantSectionDetails").length(); i++)
				details.put(detail(hotel, restaurant.getJSONArray("RestaurantSectionDetails").getJSONObject(i), language));
			return new JSONObject().put("__type", "ICS.RestaurantSection").put("SectionId", restaurant.getString("SectionId"))
					.put("SectionTitle", hotel.text(restaurant.get("SectionTitle"), language))
					.put("BackgroundImage", hotel.imageUrl(restaurant.getString("image"), "original")).put("BackgroundImages", hotel.images(restaurant.getString("image")))
					.put("ButtonCategory", "Restaurant Reservations").put("ButtonText", hotel.text(restaurant.get("ButtonText"), language))
					.put("LeadTime", restaurant.getString("LeadTime")).put("Integrate", "1").put("IfAction", "1")
					.put("RevenueCenterCode", restaurant.getString("RevenueCenterCode")).put("RestaurantSectionDetails", details);
		});

		// Companies with an event today or later, the all-activities entry with them.
		server.json("WSDailyEvent.asmx/getCompaniesHavingEvents", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONArray companies = info.getJSONArray("companies");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < companies.length(); i++) {
				JSONObject company = companies.getJSONObject(i);
				boolean all = company.getInt("IsAllEvent") == 1;
				boolean hasEvents = false;
				for (int j = 0; j < info.getJSONArray("events").length(); j++) {
					JSONObject event = info.getJSONArray("events").getJSONObject(j);
					if (event.getInt("days") >= 0 && (all || event.getString("company").equals(company.getString("MenuId")))) hasEvents = true;
				}
				if (hasEvents)
					answer.put(new JSONObject().put("__type", "ICS.MenuItem").put("MenuId", company.getString("MenuId")).put("MenuName", hotel.text(company.get("MenuName"), language))
							.put("MenuImage", hotel.imageUrl(company.getString("image"), "small")).put("IsAllEvent", company.getInt("IsAllEvent")));
			}
			return answer;
		});

		// The events of one company ("" = all) on the hotel's date of the time sent.
		server.json("WSDailyEvent.asmx/getCompanyEventsByDate", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			LocalDate date = ZonedDateTime.parse(r.string("date"), SENT_DATE).withZoneSameInstant(hotel.zone).toLocalDate();
			JSONArray events = info.getJSONArray("events");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < events.length(); i++) {
				JSONObject event = events.getJSONObject(i);
				if (!hotel.day(event.getInt("days"), 0).toLocalDate().equals(date)) continue;
				if (!r.string("companyId").isEmpty() && !r.string("companyId").equals(event.getString("company"))) continue;
				JSONObject company = byId(info.getJSONArray("companies"), "MenuId", event.getString("company"));
				String[] start = event.getString("start").split("[: ]"), end = event.getString("end").split("[: ]");
				answer.put(new JSONObject().put("__type", "ICS.DailyEvent").put("Title", hotel.text(event.get("EventFunction"), language))
						.put("SubTitle", hotel.text(event.get("SubTitle"), language)).put("Company", hotel.text(company.get("MenuName"), language))
						.put("CompanyImage", hotel.imageUrl(company.getString("image"), "small")).put("EventFunction", hotel.text(event.get("EventFunction"), language))
						.put("EventLocation", hotel.text(event.get("EventLocation"), language)).put("EventDate", Hotel.DATE.format(date))
						.put("StartHour", start[0]).put("StartMinute", start[1]).put("StartAMPM", start[2])
						.put("EndHour", end[0]).put("EndMinute", end[1]).put("EndAMPM", end[2]));
			}
			return answer;
		});

		server.json("WSDailyEvent.asmx/getFloorPlanInfos", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONArray plans = info.getJSONArray("floorPlans");
			JSONArray answer = new JSONArray();
			for (int i = 0; i < plans.length(); i++) {
				JSONObject plan = plans.getJSONObject(i);
				answer.put(new JSONObject().put("__type", "ICS.FloorPlanInfo").put("FloorPlanName", hotel.text(plan.get("FloorPlanName"), language))
						.put("MainTitle", hotel.text(plan.get("MainTitle"), language)).put("SubTitle", hotel.text(plan.get("SubTitle"), language))
						.put("PlanDescription", hotel.text(plan.get("PlanDescription"), language))
						.put("DetailImage", hotel.imageUrl(plan.getString("image"), "original")).put("Images", hotel.images(plan.getString("image"))));
			}
			return answer;
		});
	}

	/** The entry of the list whose key has this value, or a Fault as ASP.NET gives for an unknown id. */
	private static JSONObject byId(JSONArray list, String key, String id) throws Exception {
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).getString(key).equalsIgnoreCase(id)) return list.getJSONObject(i);
		throw new HotelServer.Fault("System.ArgumentException", "Unknown " + key + ": " + id);
	}

	/** A GenericSubSection; a page with a button category offers the request button. */
	private static JSONObject subSection(Hotel hotel, JSONObject section, JSONObject language) throws Exception {
		JSONArray details = null;
		if (!section.isNull("SectionItemDetails")) {
			details = new JSONArray();
			for (int i = 0; i < section.getJSONArray("SectionItemDetails").length(); i++)
				details.put(detail(hotel, section.getJSONArray("SectionItemDetails").getJSONObject(i), language));
		}
		String title = hotel.text(section.get("SectionTitle"), language);
		String category = section.optString("ButtonCategory");
		return new JSONObject().put("__type", "ICS.GenericSubSection").put("SectionTitle", title).put("SectionName", title)
				.put("SectionId", section.getString("SectionId")).put("SectionDescription", hotel.text(section.get("SectionDescription"), language))
				.put("SectionImage", hotel.imageUrl(section.getString("image"), "small")).put("BackgroundImage", hotel.imageUrl(section.getString("image"), "original"))
				.put("BackgroundImages", hotel.images(section.getString("image"))).put("ButtonCategory", category)
				.put("ButtonText", hotel.text(section.opt("ButtonText"), language)).put("LeadTime", section.optString("LeadTime"))
				.put("IfAction", category.isEmpty() ? 0 : 1).put("SectionItemDetails", details == null ? JSONObject.NULL : details);
	}

	private static JSONObject detail(Hotel hotel, JSONObject item, JSONObject language) throws Exception {
		return new JSONObject().put("ItemName", hotel.text(item.get("ItemName"), language)).put("ItemDescription", hotel.text(item.get("ItemDescription"), language));
	}
}
