/*
 * Queries flight stats for the selected airport, direction and time window. Each run stamps a
 * fresh request id on the fragment and turns the displayed 12-hour time range into start and end
 * times on today's date. It then posts those as JSON. If the run is still the newest request, it
 * stores the parsed flights and the distinct airline names on the fragment, then posts a result or
 * failure runnable to the UI thread. Runs whose id has since been replaced drop their response.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class FlightStatsQueryRunnable implements Runnable {

    final FlightStatsFragment owner;
    
    FlightStatsQueryRunnable(FlightStatsFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        
        // The id is written before the network call, so a later run overwrites it; the check after
        // the call compares against it to detect a stale response.
        UUID newRequestId = UUID.randomUUID();
        owner.requestId = newRequestId;
        Logger.debug("FlighStatsFragment", "generated UUID: " 
                + newRequestId.toString());
        
        String airportCode = owner.airport.airportCode;
        String airline = owner.airline;
        // "1" means the selected label equals the localized departures label; anything else is
        // sent as "0".
        String type = owner.selectedType.equals(LocalizedText.getText("flightstats", "departuresLabel")) ? "1" : "0";
        
        String mer = DateUtils.localizeDate("AM");
        String pmr = DateUtils.localizeDate("PM");
        // Captures start hour, start meridiem, end hour and end meridiem from a range such as
        // "9:00 PM - 1:00 AM", using the localized AM and PM strings; minutes are matched but not
        // used.
        String regex = "(\\d+):\\d+ (" + mer + "|" + pmr + ") - (\\d+):\\d+ (" + mer + "|" + pmr + ")";
        // Each group is extracted by replacing the whole string with it; if timeRange does not
        // match, replaceAll returns it unchanged and parseInt throws.
        int startHour = Integer.parseInt(NumberFormatter.formatNumberUs(owner.timeRange.replaceAll(regex, "$1")));
        String startMer = owner.timeRange.replaceAll(regex, "$2");
        int endHour = Integer.parseInt(NumberFormatter.formatNumberUs(owner.timeRange.replaceAll(regex, "$3")));
        String endMer = owner.timeRange.replaceAll(regex, "$4");

        // Convert the 12-hour clock hours to 24-hour hours
        if (startMer.equals(mer) && startHour == 12) {
            // 12 AM is midnight, hour 0.
            startHour = 0;
        }
        // For "9:00 PM - 1:00 AM" the start becomes 9 + 12 = 21, and the next branch turns the end
        // into 1 % 12 + 24 = 25.
        if (startMer.equals(pmr) && startHour != 12) {
            startHour += 12;
        }
        if (startMer.equals(pmr) && endMer.equals(mer)) {
            // An AM end after a PM start falls on the next day; 12 AM becomes 24.
            endHour = endHour % 12 + 24;
        }
        // A PM end other than 12 moves to 13 to 23, so "11:00 AM - 2:00 PM" gives 11 to 14, while
        // 12 PM stays 12.
        if (endMer.equals(pmr) && endHour != 12) {
            endHour += 12;
        }
        
        // Both times are today's midnight plus the hour count, so an end of 25 lands at 01:00 the
        // next day.
        DateTime startTime = DateUtils.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).plusHours(startHour);
        DateTime endTime = DateUtils.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).plusHours(endHour);

        // Both instants are printed in UTC for DateTimeMin and DateTimeMax.
        DateTimeFormatter formatter =
                DateUtils.parseDateTime("E MMM d H:mm:ss yyyy z").withZoneUTC();
        
        JsonBuilder params = new JsonBuilder();
        params.put("airportCode", airportCode);
        params.put("DateTimeMin", formatter.print(startTime));
        params.put("DateTimeMax", formatter.print(endTime));
        params.put("type", type);
         
        String result = HttpUtility.postJson(GlobalSettings.getInstance()
                .icsUrl + "WSSystemFunction.asmx/getAirlineInfo", params.toString());

        Logger.debug("FlighStatsFragment", params.toString());
        
        // Only the newest request may change the fragment; a null response to it leads to the
        // failure runnable instead.
        if (result != null && newRequestId.equals(owner.requestId)) {
            owner.flightHistoryInfos = FlightHistoryInfo.parseList(result);
            owner.airlines = new ArrayList<String>();
            // Collects each airline name once, in first-seen order.
            for (FlightHistoryInfo info : (List<FlightHistoryInfo>) owner.flightHistoryInfos) {
                if (!owner.airlines.contains(info.airline.name)) {
                    owner.airlines.add(info.airline.name);
                }
            }
            // Passes the airline and type captured before the request, not the fragment's values
            // at the time the result arrives.
            owner.runOnUi(new FlightStatsResultRunnable(this, airline, type));
        } else {      
            if (newRequestId.equals(owner.requestId)) {
                owner.runOnUi(new FlightStatsFailureRunnable(this));
            } else {
               // no callback because this request was overridden
            }
        }
    }
}
