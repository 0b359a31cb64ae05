/*
 * Part of the stand-in hotel server (see HotelServer): what the in-room dashboard fetches, from
 * stubs/data/dashboard.json. WSSystemFunction.asmx/getWeather gives the weather station's current
 * reading and the first `days` days of its forecast, in the station's scale (a days value that is
 * not a number from 1 to the forecast's length is an ASP.NET exception); radio/radio.json (at the
 * settings' feeds_url) is the station directory, grouped by genre and by country from the stations
 * list, each station's link pointing at its stream under /radio/streams/ here (a station whose
 * stream file is missing is off the air). The dashboard's texts (dashboard.*, and the settings'
 * unit labels) join the descriptions that GetIceDescriptions serves.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class DashboardEndpoints {

	static void register(HotelServer server) throws Exception {
		final Hotel hotel = server.hotel;
		final JSONObject data = server.data("dashboard");

		JSONObject texts = data.getJSONObject("descriptions");
		for (java.util.Iterator<String> keys = texts.keys(); keys.hasNext();) {
			String key = keys.next();
			hotel.data.getJSONObject("descriptions").put(key, texts.get(key));
		}

		server.json("WSSystemFunction.asmx/getWeather", r -> {
			JSONObject weather = data.getJSONObject("weather");
			JSONArray forecast = weather.getJSONArray("forecast");
			int days;
			try {
				days = Integer.parseInt(r.string("days").trim());
			} catch (NumberFormatException e) {
				throw new HotelServer.Fault("System.FormatException", "Input string was not in a correct format.");
			}
			if (days < 1 || days > forecast.length())
				throw new HotelServer.Fault("System.ArgumentOutOfRangeException", "days must be from 1 to " + forecast.length() + ".");
			JSONArray dayWeathers = new JSONArray();
			for (int i = 0; i < days; i++) {
				JSONObject day = forecast.getJSONObject(i);
				dayWeathers.put(new JSONObject().put("__type", "ICS.DayWeather").put("MaxT", String.valueOf(day.getInt("high")))
						.put("MinT", String.valueOf(day.getInt("low"))).put("weatherType", day.getString("condition"))
						.put("WeatherIcon", icon(day.getString("condition"))));
			}
			JSONObject current = weather.getJSONObject("current");
			return new JSONObject().put("__type", "ICS.WeatherInfo").put("CurrentT", String.valueOf(current.getInt("temperature")))
					.put("Scale", weather.getString("scale")).put("Dayweathers", dayWeathers);
		});

		server.plain("radio/radio.json", r -> {
			Map<String, JSONArray> genres = new LinkedHashMap<>();
			Map<String, JSONArray> countries = new LinkedHashMap<>();
			JSONArray stations = data.getJSONArray("radio");
			for (int i = 0; i < stations.length(); i++) {
				JSONObject s = stations.getJSONObject(i);
				String stream = s.getString("stream");
				JSONObject station = new JSONObject().put("name", s.getString("name"))
						.put("link", hotel.url("/radio/streams/" + stream)).put("format", stream.substring(stream.lastIndexOf('.') + 1));
				genres.computeIfAbsent(s.getString("genre"), k -> new JSONArray()).put(station);
				countries.computeIfAbsent(s.getString("country"), k -> new JSONArray()).put(station);
			}
			return new JSONObject().put("radio", new JSONObject().put("genres", groups("genre", genres)).put("countries", groups("country", countries)));
		});
	}

	/** [{key: "<radioLabel.Name.title>", stations: [...]}], the label form the app strips. */
	private static JSONArray groups(String key, Map<String, JSONArray> groups) throws JSONException {
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> group : groups.entrySet())
			list.put(new JSONObject().put(key, "<radioLabel." + group.getKey() + ".title>").put("stations", group.getValue()));
		return list;
	}

	/** The icon name a weather service gives a condition, e.g. "Partly Cloudy" -> "partlycloudy". */
	private static String icon(String condition) {
		return condition.toLowerCase(java.util.Locale.ROOT).replace(" ", "");
	}
}
