/*
 * Part of the stand-in hotel server (see HotelServer): flight information. The Transportation
 * sub-menu's airline entries (Flight Information and the airlines' check-in links), the airports
 * near the hotel, and each airport's departures or arrivals board, computed from a daily timetable
 * for the time window asked. Data: stubs/data/flights.json (times of day in the hotel's zone).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class FlightEndpoints {
	/** DateTimeMin and DateTimeMax as the app sends them, e.g. "Tue Mar 5 16:00:00 2024 UTC". */
	static final DateTimeFormatter WINDOW = DateTimeFormatter.ofPattern("EEE MMM d H:mm:ss yyyy z", Locale.US);
	/** A time the board does not know yet (ASP.NET's DateTime.MinValue). */
	static final String UNKNOWN = "1/1/0001 12:00:00 AM";

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("flights");

		// Flight Information first, then the airlines' check-in links.
		server.json("WSTransportationService.asmx/getUserAirlineInfo", r -> {
			JSONObject language = hotel.language(r.string("languageId"));
			JSONObject info = data.getJSONObject("airlineInfo");
			JSONObject board = info.getJSONObject("ArrivalsDeparturesInfo");
			JSONObject passes = info.getJSONObject("PassBoardingInfo");
			JSONArray details = new JSONArray();
			for (int i = 0; i < passes.getJSONArray("PassBoardingDetail").length(); i++) {
				JSONObject detail = new JSONObject(passes.getJSONArray("PassBoardingDetail").getJSONObject(i).toString());
				details.put(common(hotel, detail, passes.getString("image")));
			}
			return new JSONObject().put("__type", "ICS.AirlineInfo").put("SectionTitle", hotel.text(info.get("SectionTitle"), language))
					.put("SectionSubTitle", hotel.text(info.get("SectionSubTitle"), language)).put("SectionImage", hotel.imageUrl(info.getString("image"), "large"))
					.put("SectionDescription", hotel.text(info.get("SectionDescription"), language))
					.put("ArrivalsDeparturesInfo", common(hotel, new JSONObject().put("SectionTitle", hotel.text(board.get("SectionTitle"), language))
							.put("SectionDescription", hotel.text(board.get("SectionDescription"), language)).put("AirportCode", data.getString("defaultAirport")), board.getString("image")))
					.put("PassBoardingInfo", common(hotel, new JSONObject().put("SectionTitle", hotel.text(passes.get("SectionTitle"), language))
							.put("SectionDescription", hotel.text(passes.get("SectionDescription"), language)).put("PassBoardingDetail", details), passes.getString("image")));
		});

		server.json("WSTransportationService.asmx/getAirportList", r -> {
			JSONArray list = new JSONArray();
			JSONArray codes = data.getJSONArray("airportList");
			for (int i = 0; i < codes.length(); i++) {
				JSONObject airport = airport(data, codes.getString(i));
				list.put(new JSONObject().put("__type", "ICS.Airport").put("AirportCode", airport.getString("AirportCode")).put("Name", airport.getString("Name")));
			}
			return new JSONObject().put("__type", "ICS.AirportList").put("defAirportCode", data.getString("defaultAirport")).put("list", list);
		});

		// type "1": the flights leaving the airport in the window, else those arriving there; each
		// day's timetable runs in the hotel's zone, and a flight's times follow from its delay.
		server.json("WSSystemFunction.asmx/getAirlineInfo", r -> {
			ZonedDateTime from = ZonedDateTime.parse(r.string("DateTimeMin"), WINDOW);
			ZonedDateTime to = ZonedDateTime.parse(r.string("DateTimeMax"), WINDOW);
			boolean departures = "1".equals(r.string("type"));
			String code = r.string("airportCode");
			ZonedDateTime now = ZonedDateTime.now(hotel.zone);
			JSONArray board = new JSONArray();
			JSONArray timetable = data.getJSONArray("timetable");
			for (int day = -1; day <= 1; day++) {
				for (int i = 0; i < timetable.length(); i++) {
					JSONObject flight = timetable.getJSONObject(i);
					if (!code.equalsIgnoreCase(flight.getString(departures ? "from" : "to"))) continue;
					ZonedDateTime departs = LocalDate.now(hotel.zone).plusDays(day).atTime(LocalTime.parse(flight.getString("departs"))).atZone(hotel.zone);
					ZonedDateTime arrives = departs.plusMinutes(flight.getInt("minutes"));
					ZonedDateTime time = departures ? departs : arrives;
					if (time.isBefore(from) || !time.isBefore(to)) continue;
					board.put(flight(data, flight, departs, arrives, now));
				}
			}
			return board;
		});
	}

	/** The images and flags every menu entry carries. */
	private static JSONObject common(Hotel hotel, JSONObject entry, String image) throws Exception {
		return entry.put("BackgroundImage", hotel.imageUrl(image, "large")).put("Images", hotel.images(image))
				.put("IsPremiumContent", false).put("OverrideAccessCode", false).put("PIN", "");
	}

	private static JSONObject airport(JSONObject data, String code) throws Exception {
		JSONArray airports = data.getJSONArray("airports");
		for (int i = 0; i < airports.length(); i++)
			if (airports.getJSONObject(i).getString("AirportCode").equalsIgnoreCase(code)) return airports.getJSONObject(i);
		throw new HotelServer.Fault("System.ArgumentException", "Unknown airport: " + code);
	}

	/**
	 * One flight of the board. A delay of null means no estimate yet: the board then knows only
	 * the scheduled times. A flight whose estimated arrival has passed has landed.
	 */
	private static JSONObject flight(JSONObject data, JSONObject flight, ZonedDateTime departs, ZonedDateTime arrives, ZonedDateTime now) throws Exception {
		JSONObject airline = null;
		JSONArray airlines = data.getJSONArray("airlines");
		for (int i = 0; i < airlines.length(); i++)
			if (airlines.getJSONObject(i).getString("AirlineCode").equals(flight.getString("airline"))) airline = airlines.getJSONObject(i);
		boolean estimated = !flight.isNull("delay");
		int delay = estimated ? flight.getInt("delay") : 0;
		String status = estimated && arrives.plusMinutes(delay).isBefore(now) ? "Landed" : estimated && departs.plusMinutes(delay).isBefore(now) ? "En Route" : "Scheduled";
		return new JSONObject().put("__type", "ICS.FlightHistory").put("Airline", new JSONObject(airline.toString()))
				.put("FlightNumber", flight.getString("number"))
				.put("Origin", new JSONObject(airport(data, flight.getString("from")).toString()))
				.put("Destination", new JSONObject(airport(data, flight.getString("to")).toString()))
				.put("Status", status)
				.put("DepartureTime", estimated ? Hotel.DATE_TIME.format(departs.plusMinutes(delay)) : UNKNOWN)
				.put("ScheduledDepartureTime", Hotel.DATE_TIME.format(departs))
				.put("AlternateDepartureTime", Hotel.DATE_TIME.format(departs))
				.put("ArrivalTime", estimated ? Hotel.DATE_TIME.format(arrives.plusMinutes(delay)) : UNKNOWN)
				.put("ScheduledArrivalTime", Hotel.DATE_TIME.format(arrives))
				.put("AlternateArrivalTime", Hotel.DATE_TIME.format(arrives));
	}
}
