/*
 * Turns a directions JSON reply into a status and a list of routes. Routes are parsed only when
 * the status reads OK, ignoring case, and stay null otherwise.
 */
package com.tornelia.icedroidplus.core.global.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsResponse {
    public String status;
    public List<Route> routes;

    public static DirectionsResponse parse(String jsonText) {
        DirectionsResponse result = new DirectionsResponse();
        try {
            JSONObject json = new JSONObject(jsonText);
            result.status = json.getString("status");
            if (result.status.equalsIgnoreCase("OK")) {
                Logger.debug("GoogleDirections", "directions are OK");
                // The routes value is read as text, and Route.parseRoutes parses it again as an
                // array.
                result.routes = Route.parseRoutes(json.getString("routes"));
            }
        } catch (JSONException e) {
            // On malformed JSON the partly filled result is still returned, so status may be null.
            e.printStackTrace();
        }
        return result;
    }


}
