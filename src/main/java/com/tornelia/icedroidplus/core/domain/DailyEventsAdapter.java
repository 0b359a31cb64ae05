/*
 * Turns one DailyEvent into a list row that shows its function, its start and end times, and its
 * location. The three text views are looked up once, when the row is inflated, and kept in an
 * EventViewHolder stored in the view's tag. A recycled row reuses that holder and is only
 * refilled.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

public class DailyEventsAdapter extends ItemViewFactory {

    public DailyEventsAdapter(Context context, LayoutInflater inflater, DailyEvent dailyEvent) {
        super(context, inflater, dailyEvent);
    }

    @Override
    public View createView(int position, View v, ViewGroup parent) {
        EventViewHolder holder = null;
        // A null view means there is no row to reuse. A non-null view must be one this adapter
        // inflated, or the cast of its tag fails.
        if (v == null) {
            holder = new EventViewHolder(this);
            v = inflater.inflate(LayoutResources.daily_events_item, null);
            holder.eventText = (TextViewPlus) v
                    .findViewById(ResourceIds.dailyeventsitem_event);
            holder.timeText = (TextViewPlus) v
                    .findViewById(ResourceIds.dailyeventsitem_time);
            holder.locationText = (TextViewPlus) v
                    .findViewById(ResourceIds.dailyeventsitem_location);
            v.setTag(holder);
        }
        else {
            holder = (EventViewHolder) v.getTag();
        }
        // data is cast to DailyEvent, the type this adapter's constructor takes.
        holder.eventText.setText(((DailyEvent) data).eventFunction);
        // The time parts are joined as hour:minute am/pm, so hour "9", minute "05" and "AM" give
        // "9:05 AM".
        String startEvent = ((DailyEvent) data).startHour + ":" + ((DailyEvent) data).startMinute + " " + ((DailyEvent) data).startAmpm;
        String endEvent = ((DailyEvent) data).endHour + ":" + ((DailyEvent) data).endMinute + " " + ((DailyEvent) data).endAmpm;
        // Both joined times go through DateUtils.reformatDate with the "h:mm a" pattern and are
        // shown as "start - end".
        holder.timeText.setText(DateUtils.reformatDate(startEvent, "h:mm a") + " - " + DateUtils.reformatDate(endEvent, "h:mm a"));
        holder.locationText.setText(((DailyEvent) data).eventLocation);


        return v;
    }
}
