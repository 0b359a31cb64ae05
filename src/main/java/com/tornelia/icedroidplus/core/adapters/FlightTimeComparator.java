/*
 * Orders flights for FlightStatusAdapter.sortByTime by departure or arrival time, earliest first,
 * choosing between the two by the adapter's departures flag.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import java.util.Comparator;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

class FlightTimeComparator implements Comparator {
    final FlightStatusAdapter adapter;

    FlightTimeComparator(FlightStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareTimes((FlightHistoryInfo) first, (FlightHistoryInfo) second);
    }

    /**
     * Uses the primary times of both flights only when both parse to positive millis. If either
     * does not, it compares the alternate times of both flights, so a primary time is never
     * compared with an alternate one. For example, if one flight's departureTime is missing, both
     * alternateDepartureTime values decide the order.
     */
    public int compareTimes(FlightHistoryInfo rec1, FlightHistoryInfo rec2) {
        long created1 = 0;
        long created2 = 0;
        // A new formatter is created on every comparison.
        DateTimeFormatter fmt = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");

        if (adapter.departures) {
            DateTime dep1 = fmt.parseDateTime(rec1.departureTime);
            DateTime dep2 = fmt.parseDateTime(rec2.departureTime);
            if (dep1.getMillis() > 0 && dep2.getMillis() > 0) {
                created1 = dep1.getMillis();
                created2 = dep2.getMillis();
            } else {
                DateTime est1 = fmt.parseDateTime(rec1.alternateDepartureTime);
                DateTime est2 = fmt.parseDateTime(rec2.alternateDepartureTime);
                created1 = est1.getMillis();
                created2 = est2.getMillis();
            }
        } else {
            DateTime arr1 = fmt.parseDateTime(rec1.arrivalTime);
            DateTime arr2 = fmt.parseDateTime(rec2.arrivalTime);
            if (arr1.getMillis() > 0 && arr2.getMillis() > 0) {
                created1 = arr1.getMillis();
                created2 = arr2.getMillis();
            } else {
                DateTime est1 = fmt.parseDateTime(rec1.alternateArrivalTime);
                DateTime est2 = fmt.parseDateTime(rec2.alternateArrivalTime);
                created1 = est1.getMillis();
                created2 = est2.getMillis();
            }
        }

        // Compare times
        if (created1 < created2)
            return -1;
        else if (created1 > created2)
            return 1;
        // Equal times return 0, and because Collections.sort is stable, such flights keep their
        // input order.
        return 0;
    }
}
