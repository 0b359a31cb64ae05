package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import java.util.Comparator;

/**
 * Orders flights by the time field that the adapter's departures flag selects; the adapter is held
 * only to read that flag.
 */
class FlightTimeComparator implements Comparator {
    final FlightStatusAdapter adapter;

    FlightTimeComparator(FlightStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareTimes((FlightHistoryInfo) obj1, (FlightHistoryInfo) obj2);
    }

    public int compareTimes(FlightHistoryInfo rec1, FlightHistoryInfo rec2) {
        long created1 = 0;
        long created2 = 0;
        c.c.a.e.b_2 fmt = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");

        if (adapter.departures) {
            c.c.a.b_2 dep1 = fmt.b(rec1.departureTime);
            c.c.a.b_2 dep2 = fmt.b(rec2.departureTime);
            // Primary times are used only when both records have positive values. Otherwise both
            // fall back to the alternate times, so a pair is always compared on the same kind of
            // field.
            if (dep1.m_() > 0 && dep2.m_() > 0) {
                created1 = dep1.m_();
                created2 = dep2.m_();
            } else {
                c.c.a.b_2 est1 = fmt.b(rec1.alternateDepartureTime);
                c.c.a.b_2 est2 = fmt.b(rec2.alternateDepartureTime);
                created1 = est1.m_();
                created2 = est2.m_();
            }
        } else {
            c.c.a.b_2 arr1 = fmt.b(rec1.arrivalTime);
            c.c.a.b_2 arr2 = fmt.b(rec2.arrivalTime);
            if (arr1.m_() > 0 && arr2.m_() > 0) {
                created1 = arr1.m_();
                created2 = arr2.m_();
            } else {
                c.c.a.b_2 est1 = fmt.b(rec1.alternateArrivalTime);
                c.c.a.b_2 est2 = fmt.b(rec2.alternateArrivalTime);
                created1 = est1.m_();
                created2 = est2.m_();
            }
        }

        // Compare times
        if (created1 < created2)
            return -1;
        else if (created1 > created2)
            return 1;
        // Equal times return 0, and Collections.sort is stable, so such flights keep their input
        // order.
        return 0;
    }
}
