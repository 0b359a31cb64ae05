/*
 * Reads thermostat state from the nested "value" object of a JSON reply, keeping each setting as
 * text.
 */
package com.tornelia.icedroidplus.core.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ThermostatInfo {
    public String userMode = null;
    public String targetTemp = null;
    public String fanSpeed = null;
    public String roomTemp = null;

    public static ThermostatInfo parse(JSONObject json) throws JSONException {
        ThermostatInfo info = new ThermostatInfo();

        // Unlike the other parsers here, a missing "value" object throws JSONException to the
        // caller.
        JSONObject valueObj = json.getJSONObject("value");
        // Keys missing from "value" leave their fields null.
        info.userMode = valueObj.optString("userMode", null);
        info.targetTemp = valueObj.optString("targetTemp", null);
        info.fanSpeed = valueObj.optString("fanSpeed", null);
        info.roomTemp = valueObj.optString("roomTemp", null);

        return info;
    }
}
