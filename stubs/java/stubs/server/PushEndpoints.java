/*
 * Part of the stand-in hotel server (see HotelServer): what push devices tell the hotel besides
 * their registration (StartEndpoints): a guest device on or off the property (the geofence), and
 * a stand-in for the MDM server that in-room devices register with ("mdm/" + api/register and
 * api/unregister; the setting mdm_server "/mdm/" points the app here). The update packages that an
 * app_update push names are files under www/updates.
 */
package stubs.server;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class PushEndpoints {

	static void register(HotelServer server) {
		final Hotel hotel = server.hotel;
		final Map<String, JSONObject> mdmDevices = Collections.synchronizedMap(new HashMap<String, JSONObject>());

		// Only a registered device's state is kept.
		server.json("IceService.asmx/OnPropertyICEPushDevice", r -> {
			JSONObject device = hotel.pushDevices.get(r.string("deviceId"));
			if (device == null) return false;
			device.put("onProperty", Boolean.parseBoolean(r.string("onProperty")));
			return true;
		});

		// An MDM device is known by its GCM id, which only gcm/register hands out.
		server.plain("mdm/api/register", r -> {
			boolean known = hotel.gcmIds.contains(r.string("gcmid"));
			if (known) {
				JSONObject device = new JSONObject();
				for (String key : new String[] {"sid", "version", "name", "package", "device"}) device.put(key, r.string(key));
				mdmDevices.put(r.string("gcmid"), device);
			}
			return new JSONObject().put("registered", known).put("devices", mdmDevices.size()).toString();
		});

		server.plain("mdm/api/unregister", r -> new JSONObject().put("unregistered", mdmDevices.remove(r.string("gcmid")) != null).toString());
	}
}
