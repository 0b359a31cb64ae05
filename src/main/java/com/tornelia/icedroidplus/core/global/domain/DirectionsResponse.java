package com.tornelia.icedroidplus.core.global.domain;

import com.tornelia.icedroidplus.core.global.support.Logger;

import java.util.List;

import c.d.b_2;
import c.d.c_2;

/**
 * Holds the top-level status and, only when that status is OK, the parsed routes.
 */
public class DirectionsResponse {
    public String status;
    public List routes;

    /**
     * Returns a result even when parsing fails; routes stays null unless the status equals OK,
     * ignoring case.
     */
    public static DirectionsResponse parse(String jsonText) {
        DirectionsResponse result = new DirectionsResponse();
        try {
            c_2 json = new c_2(jsonText);
            result.status = json.g("status");
            if (result.status.equalsIgnoreCase("OK")) {
                Logger.debug("GoogleDirections", "directions are OK");
                result.routes = Route.parseRoutes(json.g("routes"));
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return result;
    }


}
