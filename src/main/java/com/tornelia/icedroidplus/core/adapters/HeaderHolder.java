/*
 * View holder for a section header row that caches its label view.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class HeaderHolder {
    TextViewPlus label;
    final FlightStatusAdapter adapter;

    HeaderHolder(FlightStatusAdapter adapter) {
        this.adapter = adapter;
    }
}
