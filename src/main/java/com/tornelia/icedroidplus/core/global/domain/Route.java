package com.tornelia.icedroidplus.core.global.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    public static List parseRoutes(String jsonText) {
        List results = new ArrayList();
        try {
            JSONArray json = new JSONArray(jsonText);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Route route = new Route();
                route.copyrights = item.getString("copyrights");
                route.summary = item.getString("summary");
                route.distance = item.getJSONArray("legs").getJSONObject(0).getJSONObject("distance").getString("text");
                route.duration = item.getJSONArray("legs").getJSONObject(0).getJSONObject("duration").getString("text");
                route.startAddress = item.getJSONArray("legs").getJSONObject(0).getString("start_address");
                route.startLat = item.getJSONArray("legs").getJSONObject(0).getJSONObject("start_location").getDouble("lat");
                route.startLng = item.getJSONArray("legs").getJSONObject(0).getJSONObject("start_location").getDouble("lng");
                route.endAddress = item.getJSONArray("legs").getJSONObject(0).getString("end_address");
                route.endLat = item.getJSONArray("legs").getJSONObject(0).getJSONObject("end_location").getDouble("lat");
                route.endLng = item.getJSONArray("legs").getJSONObject(0).getJSONObject("end_location").getDouble("lng");
                route.polyline = item.getJSONObject("overview_polyline").getString("points").trim();
                // The steps array is passed as text and parsed again by Step.parseSteps.
                route.steps = com.tornelia.icedroidplus.core.global.domain.Step.parseSteps(item.getJSONArray("legs").getJSONObject(0).getString("steps"));
                results.add(route);
            }
        } catch (JSONException e) {
            // A missing key or an empty legs array throws and ends the loop. The returned list
            // then holds only the routes parsed before the bad one, or nothing if the input is not
            // an array.
            e.printStackTrace();
        }
        return results;
    }


}
