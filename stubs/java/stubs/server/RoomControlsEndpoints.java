/*
 * Part of the stand-in hotel server (see HotelServer): the stand-in for the room-controls server
 * (the settings' room_controls_server, here <base>/roomcontrols), the real-time server the in-room
 * tablet's RoomControlsIceActivity subscribes to through realtime.client. It keeps each control's
 * state per room, from the data's "roomControls" (room number -> roomName, thermostat, views), and
 * answers each command that changes something with the new state.
 *
 * The transport is the one the realtime.client stand-in speaks (see stubs/java/realtime/client/Client):
 * POST connect -> {"session": id}; GET poll?session=id (waits up to 20 s) -> [message...];
 * POST emit?session=id with a message -> [message...] (its answer); POST disconnect?session=id.
 * A message is {"channel": name, "args": [...]}. The app's channels:
 *   in:  subscribe [room] -> configUpdate [RoomInfo] and, with a thermostat, update [status];
 *        unsubscribe [room]; command ["{roomID, viewID, controlID, commandType, value}"].
 *   out: configUpdate {roomNumber, roomName, views:[{viewID, viewTypeID, viewName:{code: text},
 *        controls:[{controlID, controlType, controlSubType, controlText:{code: text},
 *        layoutL:{x, y, width, height}, layoutP:{...}}]}]};
 *        update {roomID, viewID, controlID, commandType: "button", value: "1"|"0"} for a light;
 *        update {roomID, viewID, controlID, commandType: "status", value:{userMode, targetTemp,
 *        fanSpeed, roomTemp}} for the thermostat (temperatures in the room's scale);
 *        disconnect [] when the session is unknown or has ended.
 * An update goes to every other session subscribed to the room (on its next poll) and to the sender
 * in the answer. A command that changes nothing is answered with nothing, except a thermostat value
 * that was not taken as sent (an unknown value, a temperature outside the limits).
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class RoomControlsEndpoints {
	private static final String[] FAN_MODES = {"off", "low", "medium", "high"};

	/** One connection: the rooms it listens to and the messages waiting for its next poll. */
	private static final class Session {
		final Set<String> rooms = new HashSet<>();
		final List<JSONObject> pending = new ArrayList<>();
	}

	/** A room's thermostat: temperatures kept in degrees Celsius, shown in the room's scale. */
	private static final class Thermostat {
		String controlId;
		int viewId;
		boolean on;
		int fan;
		double target;
		double room;
		double min;
		double max;
		boolean fahrenheit;
	}

	private final Hotel hotel;
	private final Map<String, Session> sessions = new HashMap<>();
	/** room -> control id -> "1" or "0", for the lights (made from the data on first use) */
	private final Map<String, Map<String, String>> lights = new HashMap<>();
	private final Map<String, Thermostat> thermostats = new HashMap<>();

	private RoomControlsEndpoints(Hotel hotel) {
		this.hotel = hotel;
	}

	static void register(HotelServer server) {
		final RoomControlsEndpoints rc = new RoomControlsEndpoints(server.hotel);
		server.plain("roomcontrols/connect", r -> rc.connect());
		server.plain("roomcontrols/poll", r -> rc.poll(r.string("session")));
		server.plain("roomcontrols/emit", r -> rc.emit(r.string("session"), new JSONObject(r.body)));
		server.plain("roomcontrols/disconnect", r -> rc.disconnect(r.string("session")));
	}

	private synchronized String connect() throws JSONException {
		String id = UUID.randomUUID().toString();
		sessions.put(id, new Session());
		return new JSONObject().put("session", id).toString();
	}

	private synchronized String disconnect(String id) {
		sessions.remove(id);
		notifyAll();
		return "";
	}

	/** The messages waiting for the session, once there are some or 20 s have passed. */
	private synchronized String poll(String id) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		Session session;
		while ((session = sessions.get(id)) != null && session.pending.isEmpty() && System.currentTimeMillis() < end)
			wait(Math.max(1, end - System.currentTimeMillis()));
		if (session == null) return new JSONArray().put(message("disconnect")).toString();
		JSONArray answer = new JSONArray(session.pending);
		session.pending.clear();
		return answer.toString();
	}

	private synchronized String emit(String id, JSONObject message) throws Exception {
		Session session = sessions.get(id);
		if (session == null) throw new HotelServer.Fault("RoomControls.SessionException", "Unknown session: " + id);
		String channel = message.getString("channel");
		JSONArray args = message.optJSONArray("args");
		String arg = args == null || args.length() == 0 ? "" : args.getString(0);
		JSONArray answer = new JSONArray();
		if (channel.equals("subscribe")) {
			session.rooms.add(arg);
			answer.put(message("configUpdate", roomInfo(arg)));
			Thermostat t = thermostat(arg);
			if (t != null) answer.put(message("update", status(arg, t)));
		} else if (channel.equals("unsubscribe")) {
			session.rooms.remove(arg);
		} else if (channel.equals("command")) {
			JSONObject command = new JSONObject(arg);
			String room = command.getString("roomID");
			if (session.rooms.contains(room)) {
				for (JSONObject update : command(room, command)) {
					answer.put(message("update", update));
					for (Session other : sessions.values())
						if (other != session && other.rooms.contains(room)) other.pending.add(message("update", update));
				}
				notifyAll();
			}
		}
		return answer.toString();
	}

	/** Applies a command to the room's state; gives the updates to send. */
	private List<JSONObject> command(String room, JSONObject command) throws JSONException {
		List<JSONObject> updates = new ArrayList<>();
		String type = command.getString("commandType");
		String value = command.optString("value");
		JSONObject control = control(room, command.getString("controlID"));
		if (control == null) return updates;
		if (type.equals("button")) {
			Map<String, String> states = lights(room);
			// A scene sets the lights it lists; a light switches over.
			JSONObject sets = control.optJSONObject("scene");
			if (sets == null) sets = new JSONObject().put(control.getString("controlID"), "1".equals(states.get(control.getString("controlID"))) ? "0" : "1");
			for (Iterator<String> ids = sets.keys(); ids.hasNext();) {
				String light = ids.next();
				if (states.containsKey(light) && !states.get(light).equals(sets.getString(light))) {
					states.put(light, sets.getString(light));
					updates.add(new JSONObject().put("roomID", room).put("viewID", viewOf(room, light)).put("controlID", light)
							.put("commandType", "button").put("value", sets.getString(light)));
				}
			}
			return updates;
		}
		Thermostat t = thermostat(room);
		if (t == null || !t.controlId.equals(command.getString("controlID"))) return updates;
		String before = status(room, t).toString();
		boolean taken = true;
		if (type.equals("thermEnable") && (value.equals("on") || value.equals("off"))) {
			t.on = value.equals("on");
		} else if (type.equals("thermFanMode") && java.util.Arrays.asList(FAN_MODES).contains(value)) {
			t.fan = java.util.Arrays.asList(FAN_MODES).indexOf(value);
		} else if (type.equals("thermTempScale") && (value.equals("celsius") || value.equals("fahrenheit"))) {
			t.fahrenheit = value.equals("fahrenheit");
		} else if (type.equals("thermTargetTemp") && value.matches("-?\\d+")) {
			double asked = t.fahrenheit ? (Integer.parseInt(value) - 32) / 1.8 : Integer.parseInt(value);
			t.target = Math.max(t.min, Math.min(t.max, asked));
			taken = Math.round(shown(t, t.target)) == Integer.parseInt(value);
		} else {
			taken = false;
		}
		JSONObject after = status(room, t);
		if (!taken || !after.toString().equals(before)) updates.add(after);
		return updates;
	}

	private JSONObject status(String room, Thermostat t) throws JSONException {
		JSONObject value = new JSONObject().put("userMode", t.on ? "1" : "0").put("targetTemp", Long.toString(Math.round(shown(t, t.target))))
				.put("fanSpeed", Integer.toString(t.fan)).put("roomTemp", Long.toString(Math.round(shown(t, t.room))));
		return new JSONObject().put("roomID", room).put("viewID", Integer.toString(t.viewId)).put("controlID", t.controlId)
				.put("commandType", "status").put("value", value);
	}

	private static double shown(Thermostat t, double celsius) {
		return t.fahrenheit ? celsius * 1.8 + 32 : celsius;
	}

	private static JSONObject message(String channel, Object... args) throws JSONException {
		JSONArray list = new JSONArray();
		for (Object arg : args) list.put(arg);
		return new JSONObject().put("channel", channel).put("args", list);
	}

	/** The room's data, or null for a room without controls. */
	private JSONObject room(String room) throws JSONException {
		return hotel.data.getJSONObject("roomControls").optJSONObject(room);
	}

	/** The configuration as the app reads it; a room without controls has no views. */
	private JSONObject roomInfo(String room) throws JSONException {
		JSONObject data = room(room);
		JSONObject defaultLanguage = hotel.language(hotel.data.getString("defaultLanguage"));
		JSONObject info = new JSONObject().put("roomNumber", room).put("roomName", data == null ? "" : hotel.text(data.get("roomName"), defaultLanguage));
		JSONArray views = new JSONArray();
		JSONArray dataViews = data == null ? new JSONArray() : data.getJSONArray("views");
		for (int i = 0; i < dataViews.length(); i++) {
			JSONObject v = dataViews.getJSONObject(i);
			JSONArray controls = new JSONArray();
			for (int j = 0; j < v.getJSONArray("controls").length(); j++) {
				JSONObject c = v.getJSONArray("controls").getJSONObject(j);
				JSONObject control = new JSONObject().put("controlID", c.getString("controlID")).put("controlType", c.getString("controlType"));
				if (c.has("controlSubType")) control.put("controlSubType", c.getString("controlSubType"));
				if (c.has("controlText")) control.put("controlText", texts(c.get("controlText")));
				control.put("layoutL", layout(c.getJSONArray("layoutL"))).put("layoutP", layout(c.getJSONArray("layoutP")));
				controls.put(control);
			}
			views.put(new JSONObject().put("viewID", v.getInt("viewID")).put("viewTypeID", v.getInt("viewTypeID"))
					.put("viewName", texts(v.get("viewName"))).put("controls", controls));
		}
		return info.put("views", views);
	}

	/** A text in every language of the hotel, keyed by the lower-case language code. */
	private JSONObject texts(Object text) throws JSONException {
		JSONObject byCode = new JSONObject();
		JSONArray languages = hotel.data.getJSONArray("languages");
		for (int i = 0; i < languages.length(); i++)
			byCode.put(languages.getJSONObject(i).getString("LanguageCode").toLowerCase(), hotel.text(text, languages.getJSONObject(i)));
		return byCode;
	}

	/** [x, y, width, height] in grid cells */
	private static JSONObject layout(JSONArray cells) throws JSONException {
		return new JSONObject().put("x", cells.getInt(0)).put("y", cells.getInt(1)).put("width", cells.getInt(2)).put("height", cells.getInt(3));
	}

	private JSONObject control(String room, String controlId) throws JSONException {
		JSONObject data = room(room);
		JSONArray views = data == null ? new JSONArray() : data.getJSONArray("views");
		for (int i = 0; i < views.length(); i++)
			for (int j = 0; j < views.getJSONObject(i).getJSONArray("controls").length(); j++)
				if (views.getJSONObject(i).getJSONArray("controls").getJSONObject(j).getString("controlID").equals(controlId))
					return views.getJSONObject(i).getJSONArray("controls").getJSONObject(j);
		return null;
	}

	private String viewOf(String room, String controlId) throws JSONException {
		JSONArray views = room(room).getJSONArray("views");
		for (int i = 0; i < views.length(); i++)
			for (int j = 0; j < views.getJSONObject(i).getJSONArray("controls").length(); j++)
				if (views.getJSONObject(i).getJSONArray("controls").getJSONObject(j).getString("controlID").equals(controlId))
					return Integer.toString(views.getJSONObject(i).getInt("viewID"));
		return "";
	}

	/** The room's lights and their states, from the data's "value" the first time. */
	private Map<String, String> lights(String room) throws JSONException {
		Map<String, String> states = lights.get(room);
		if (states == null) {
			states = new HashMap<>();
			JSONArray views = room(room).getJSONArray("views");
			for (int i = 0; i < views.length(); i++)
				for (int j = 0; j < views.getJSONObject(i).getJSONArray("controls").length(); j++) {
					JSONObject c = views.getJSONObject(i).getJSONArray("controls").getJSONObject(j);
					if ("light".equals(c.optString("controlSubType"))) states.put(c.getString("controlID"), c.optString("value", "0"));
				}
			lights.put(room, states);
		}
		return states;
	}

	/** The room's thermostat, from the data the first time; null when the room has none. */
	private Thermostat thermostat(String room) throws JSONException {
		if (!thermostats.containsKey(room)) {
			Thermostat t = null;
			JSONObject data = room(room);
			JSONArray views = data == null ? new JSONArray() : data.getJSONArray("views");
			for (int i = 0; i < views.length(); i++)
				for (int j = 0; j < views.getJSONObject(i).getJSONArray("controls").length(); j++) {
					JSONObject c = views.getJSONObject(i).getJSONArray("controls").getJSONObject(j);
					if (t == null && c.getString("controlType").equals("thermostat")) {
						JSONObject state = c.getJSONObject("thermostat");
						t = new Thermostat();
						t.controlId = c.getString("controlID");
						t.viewId = views.getJSONObject(i).getInt("viewID");
						t.on = state.getBoolean("on");
						t.fan = java.util.Arrays.asList(FAN_MODES).indexOf(state.getString("fan"));
						t.target = state.getDouble("target");
						t.room = state.getDouble("room");
						t.min = state.getDouble("min");
						t.max = state.getDouble("max");
					}
				}
			thermostats.put(room, t);
		}
		return thermostats.get(room);
	}
}
