/*
 * Parses a JSON array of route steps into Step objects. Each holds start and end coordinates,
 * distance and duration texts, the encoded polyline and plain-text instructions.
 */
package com.tornelia.icedroidplus.core.global.domain;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step {
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public String instructions;
    public String distance;
    public String duration;
    public String polyline;

    public static List parseSteps(String jsonText) {
        List results = new ArrayList();
        try {
            JSONArray json = new JSONArray(jsonText);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Step step = new Step();
                step.startLat = item.getJSONObject("start_location").getDouble("lat");
                step.startLng = item.getJSONObject("start_location").getDouble("lng");
                step.endLat = item.getJSONObject("end_location").getDouble("lat");
                step.endLng = item.getJSONObject("end_location").getDouble("lng");
                // Html.fromHtml strips the markup from the instructions, leaving readable text,
                // which is then trimmed.
                step.instructions = Html.fromHtml(item.getString("html_instructions")).toString().trim();
                step.distance = item.getJSONObject("distance").getString("text");
                step.duration = item.getJSONObject("duration").getString("text");
                step.polyline = item.getJSONObject("polyline").getString("points").trim();
                results.add(step);
            }
        } catch (JSONException e) {
            // A missing field throws and stops the loop, so only the steps before the faulty one
            // are returned. Input that is not an array gives an empty list.
            e.printStackTrace();
        }
        return results;
    }

}
