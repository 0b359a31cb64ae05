package com.tornelia.icedroidplus.core.global.domain;

import java.util.ArrayList;
import java.util.List;

import c.d.a_2;
import c.d.b_2;
import c.d.c_2;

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
    public List steps;
    public String polyline;
    public String bounds;

    /**
     * A failure partway through stops the loop but keeps the routes already added, so the list may
     * be partial or empty.
     */
    public static List parseRoutes(String jsonText) {
        List results = new ArrayList();
        try {
            a_2 json = new a_2(jsonText);
            for (int i = 0; i < json.a(); i++) {
                c_2 item = json.d(i);
                Route r = new Route();
                r.copyrights = item.g("copyrights");
                r.summary = item.g("summary");
                // Distance, duration, addresses and coordinates all come from leg 0; distance and
                // duration keep the display text, not a number.
                r.distance = item.e("legs").d(0).f("distance").g("text");
                r.duration = item.e("legs").d(0).f("duration").g("text");
                r.startAddress = item.e("legs").d(0).g("start_address");
                r.startLat = item.e("legs").d(0).f("start_location").c("lat");
                r.startLng = item.e("legs").d(0).f("start_location").c("lng");
                r.endAddress = item.e("legs").d(0).g("end_address");
                r.endLat = item.e("legs").d(0).f("end_location").c("lat");
                r.endLng = item.e("legs").d(0).f("end_location").c("lng");
                // Trimmed so the encoded polyline carries no surrounding whitespace.
                r.polyline = item.f("overview_polyline").g("points").trim();
                r.steps = com.tornelia.icedroidplus.core.global.domain.Step.parseSteps(item.e("legs").d(0).g("steps"));
                results.add(r);
            }
        } catch (b_2 e) {
            e.printStackTrace();
        }
        return results;
    }


}
