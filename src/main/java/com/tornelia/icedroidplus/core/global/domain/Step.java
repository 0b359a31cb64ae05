package com.tornelia.icedroidplus.core.global.domain;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

/**
 * One step of a route leg, with its own coordinates and encoded polyline.
 */
public class Step {
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
    public String instructions;
    public String distance;
    public String duration;
    public String polyline;

    /**
     * As with routes, a failure ends the loop and returns the steps read so far.
     */
    public static List parseSteps(String jsonText) {
        List results = new ArrayList();
        try {
            a_2 json = new a_2(jsonText);
            for (int i = 0; i < json.a(); i++) {
                c_2 item = json.d(i);
                Step s = new Step();
                s.startLat = item.f("start_location").c("lat");
                s.startLng = item.f("start_location").c("lng");
                s.endLat = item.f("end_location").c("lat");
                s.endLng = item.f("end_location").c("lng");
                // Instructions arrive as HTML; the markup is stripped to plain text and then
                // trimmed.
                s.instructions = Html.fromHtml(item.g("html_instructions")).toString().trim();
                s.distance = item.f("distance").g("text");
                s.duration = item.f("duration").g("text");
                s.polyline = item.f("polyline").g("points").trim();
                results.add(s);
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return results;
    }

}
