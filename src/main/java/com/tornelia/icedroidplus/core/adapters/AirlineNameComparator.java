package com.tornelia.icedroidplus.core.adapters;

import java.util.Comparator;

/**
 * Orders airline names (flight board sections, airline picker) ignoring case. Names differing only in case compare equal and keep their
 * input order under Collections.sort.
 */
class AirlineNameComparator implements Comparator {
    final SelectableAdapter adapter;

    AirlineNameComparator(SelectableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((String)first, (String)second);
    }

    public int compareNames(String name1, String name2) {
        return name1.compareToIgnoreCase(name2);
    }
}
