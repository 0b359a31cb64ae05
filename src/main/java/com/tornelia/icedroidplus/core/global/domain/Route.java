package com.tornelia.icedroidplus.core.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One route, flattened from its first leg only; any later legs are ignored.
 */
public class Route {
    public String copyrights;
    public String summary;
    public String distance;
    public String duration;
    public String startAddress;
    public String endAddress;
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public List<Step> steps;
    public String polyline;
    public String bounds;

    /**
     * A failure partway through stops the loop but keeps the routes already added, so the list may
     * be partial or empty.
     */
    public static List parseRoutes(String jsonText) {
        List results = new ArrayList();
        try {
            JSONArray json = new JSONArray(jsonText);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Route r = new Route();
                r.copyrights = item.getString("copyrights");
                r.summary = item.getString("summary");
                // Distance, duration, addresses and coordinates all come from leg 0; distance and
                // duration keep the display text, not a number.
                r.distance = item.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
                r.duration = item.getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
                r.startAddress = item.getJSONArray("legs").getJSONObject(0).getString("start_address");
                r.startLat = item.getJSONArray("legs").getJSONObject(0).getJSONObject("start_location").getDouble("lat");
                r.startLng = item.getJSONArray("legs").getJSONObject(0).getJSONObject("start_location").getDouble("lng");
                r.endAddress = item.getJSONArray("legs").getJSONObject(0).getString("end_address");
                r.endLat = item.getJSONArray("legs").getJSONObject(0).getJSONObject("end_location").getDouble("lat");
                r.endLng = item.getJSONArray("legs").getJSONObject(0).getJSONObject("end_location").getDouble("lng");
                // Trimmed so the encoded polyline carries no surrounding whitespace.
                r.polyline = item.getJSONObject("overview_polyline").getString("points").trim();
                r.steps = com.tornelia.icedroidplus.core.global.domain.Step.parseSteps(item.getJSONArray("legs").getJSONObject(0).getString("steps"));
                results.add(r);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }


}
