/*
 * Holds the three text views of a daily event row, so DailyEventsAdapter can refill a recycled row
 * without looking the views up again.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.android.widget.TextViewPlus;

class EventViewHolder {
    final DailyEventsAdapter adapter;
    public TextViewPlus eventText;

    public TextViewPlus timeText;

    public TextViewPlus locationText;

    EventViewHolder(DailyEventsAdapter adapter) {
        this.adapter = adapter;
    }

}
