/*
 * List adapter for a flight status board grouped by airline. The constructor runs buildSections
 * once: it collects the distinct airline names and sorts them ignoring case. For each airline that
 * matches the filter, or for every airline when the filter equals the localized all label, it adds
 * a header entry followed by that airline's flights sorted by time. getView inflates either a
 * header row or a flight row, chosen by getItemViewType, and reuses views through holder tags.
 * Each flight row's status text, status light and delay note come from comparing actual and
 * scheduled departure or arrival times, as chosen by the departures flag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AirlineInfo;
import com.tornelia.icedroidplus.core.domain.FlightHistoryInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class FlightStatusAdapter extends SelectableAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Filled only in the constructor. It mixes synthetic header entries (sectionHeader true) with
     * real flights, in display order.
     */
    private List items = new ArrayList();
    private String filter;
    /**
     * Package-visible because FlightTimeComparator reads it to choose between departure and
     * arrival times.
     */
    boolean departures = false;

    public FlightStatusAdapter(Context ctx, List list, String f, boolean deps) {
        this.context = ctx;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.filter = f;
        this.departures = deps;
        // The filter must be non-null, because buildSections calls equals on it.
        this.items.addAll(buildSections(list));
    }

    /**
     * Returns null unless both parsed times are positive and the flight is at least 15 minutes
     * late. Here dateTime holds the departure or arrival time and actualDateTime holds the
     * scheduled one. For example, 10:40 against a scheduled 10:10 gives 1,800,000 ms, which is
     * 1800 s and 30 minutes.
     */
    private String getDelayText(FlightHistoryInfo item, DateTimeFormatter fmt) {
        String msg = null;
        DateTime dateTime = null;
        DateTime actualDateTime = null;

        if (departures) {
            dateTime = fmt.parseDateTime(item.departureTime);
            actualDateTime = fmt.parseDateTime(item.scheduledDepartureTime);
        } else {
            dateTime = fmt.parseDateTime(item.arrivalTime);
            actualDateTime = fmt.parseDateTime(item.scheduledArrivalTime);
        }
        // Compared only when both values from getMillis() are positive; otherwise no delay is reported.
        if (dateTime.getMillis() > 0 && actualDateTime.getMillis() > 0) {
            long diff = (dateTime.getMillis() - actualDateTime.getMillis());
            long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            // The cast applies before the division, and integer division truncates. So 899 s gives
            // 14 minutes (no message), and an early flight gives negative minutes.
            int minutes = (int) diffInSeconds / 60;
            if (minutes >= 15) {
                // For a landed flight the delay is shown as plain text. Otherwise it is wrapped in
                // red font markup, which getView renders through Html.fromHtml.
                if (item.status.equals("Landed"))
                    msg = " (" + NumberFormatter.formatNumber(minutes) + " " + LocalizedText.getText("flightstats", "minutesLateLabel") + ")";
                else
                    msg = "<font color=#F00000> (" + NumberFormatter.formatNumber(minutes) + " " + LocalizedText.getText("flightstats", "minutesLateLabel") + ")</font>";
            }
        }
        return msg;
    }

    /**
     * A landed flight is labelled landed whatever its times. Otherwise 15 or more minutes late is
     * labelled delayed, and anything less, including early, is on time. If either time does not
     * parse to positive millis, the status is unknown. For example, 10 minutes late is shown as on
     * time.
     */
    private String getStatusLabel(FlightHistoryInfo item, DateTimeFormatter fmt) {
        String status = "";

        if (item.status.equals("Landed")) {
            status = LocalizedText.getText("flightstats", "landedStatusLabel");
        } else {
            DateTime dateTime = null;
            DateTime actualDateTime = null;

            if (departures) {
                dateTime = fmt.parseDateTime(item.departureTime);
                actualDateTime = fmt.parseDateTime(item.scheduledDepartureTime);
            } else {
                dateTime = fmt.parseDateTime(item.arrivalTime);
                actualDateTime = fmt.parseDateTime(item.scheduledArrivalTime);
            }

            if (dateTime.getMillis() > 0 && actualDateTime.getMillis() > 0) {
                long diff = (dateTime.getMillis() - actualDateTime.getMillis());
                long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                int minutes = (int) diffInSeconds / 60;
                if (minutes >= 15) {
                    status = LocalizedText.getText("flightstats", "delayedStatusLabel");
                } else {
                    status = LocalizedText.getText("flightstats", "onTimeStatusLabel");
                }
            } else {
                status = LocalizedText.getText("flightstats", "unknownStatusLabel");
            }
        }
        return status;
    }

    /**
     * Uses the same 15-minute rule as getStatusLabel. The light is blue for landed, red when 15 or
     * more minutes late, green when less (including early) and gray when either time is not
     * positive.
     */
    private Drawable getStatusIcon(FlightHistoryInfo item, DateTimeFormatter fmt) {
        Drawable drawable = null;

        if (item.status.equals("Landed")) {
            drawable = helper.blueLightDrawable(context);
        } else {

            DateTime dateTime = null;
            DateTime actualDateTime = null;

            if (departures) {
                dateTime = fmt.parseDateTime(item.departureTime);
                actualDateTime = fmt.parseDateTime(item.scheduledDepartureTime);
            } else {
                dateTime = fmt.parseDateTime(item.arrivalTime);
                actualDateTime = fmt.parseDateTime(item.scheduledArrivalTime);
            }
            if (dateTime.getMillis() > 0 && actualDateTime.getMillis() > 0) {
                long diff = (dateTime.getMillis() - actualDateTime.getMillis());
                long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                int minutes = (int) diffInSeconds / 60;
                if (minutes > 0 && minutes >= 15) {
                    drawable = helper.redLightDrawable(context);
                } else {
                    drawable = helper.greenLightDrawable(context);
                }
            } else {
                drawable = helper.grayLightDrawable(context);
            }
        }
        return drawable;
    }

    /**
     * Returns the raw primary time string when it parses to positive millis, and otherwise returns
     * the alternate string without checking it. getView parses whichever string comes back.
     */
    private String getTimeField(FlightHistoryInfo item, DateTimeFormatter fmt) {
        String field = null;
        if (departures) {
            if (fmt.parseDateTime(item.departureTime).getMillis() > 0) {
                field = item.departureTime;
            } else {
                field = item.alternateDepartureTime;
            }
        } else {
            if (fmt.parseDateTime(item.arrivalTime).getMillis() > 0) {
                field = item.arrivalTime;
            } else {
                field = item.alternateArrivalTime;
            }
        }
        return field;
    }

    /**
     * Builds the display list in a single pass per airline. Flights whose airline matches no
     * header are left out when the filter names a single airline.
     */
    private List buildSections(List list) {
        List airlines = new ArrayList();
        List newFlightList = new ArrayList();

        Iterator nameIter = list.iterator();
        while (nameIter.hasNext()) {
            FlightHistoryInfo fino = (FlightHistoryInfo) nameIter.next();
            // Duplicate names are removed only when they match exactly. Names that differ only in
            // case get separate sections, sorted next to each other.
            if (!airlines.contains(fino.airline.name)) {
                airlines.add(fino.airline.name);
            }
        }
        // The sort ignores case, and Collections.sort is stable, so names that compare equal keep
        // the order in which they were first seen.
        Collections.sort(airlines, new AirlineNameComparator(this));
        Iterator airlineIter = airlines.iterator();
        while (airlineIter.hasNext()) {
            String airline = (String) airlineIter.next();
            // if "All Airlines", generate a section for each airline
            // else find any entries for the given airline
            if (filter.equals(LocalizedText.getText("flightstats", "allLabel")) || filter.equals(airline)) {
                // The header entry is a new FlightHistoryInfo that carries only the airline name
                // and the sectionHeader flag. getView reads just those two fields for type 0.
                FlightHistoryInfo fi = new FlightHistoryInfo();
                fi.airline = new AirlineInfo();
                fi.airline.name = airline;
                fi.sectionHeader = true;
                newFlightList.add(fi);
                List airlineList = new ArrayList();
                Iterator airlineFlightIter = list.iterator();
                while (airlineFlightIter.hasNext()) {
                    FlightHistoryInfo info = (FlightHistoryInfo) airlineFlightIter.next();
                    // Flights are matched to their airline by exact name, the same way duplicates
                    // were removed above.
                    if (info.airline.name.equals(airline)) {
                        airlineList.add(info);
                    }
                }
                // sortByTime sorts airlineList in place and returns the same list.
                newFlightList.addAll(sortByTime(airlineList));
            }
        }
        return newFlightList;
    }

    private List sortByTime(List list) {
        // Lists with zero or one entry are returned without sorting.
        if (list.size() > 1)
            Collections.sort(list, new FlightTimeComparator(this));
        return list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row clickable or selectable.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types: 0 is a section header and 1 is a flight row. getItemViewType
        // returns only these values.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ((FlightHistoryInfo) items.get(position)).sectionHeader ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        View rowView = convertView;
        int type = getItemViewType(position);
        if (type == 0) {
            HeaderHolder holder = null;
            // The list recycles views only within the same view type, so a non-null convertView
            // here always carries a HeaderHolder tag.
            if (convertView == null) {
                holder = new HeaderHolder(this);
                rowView = inflater.inflate(LayoutResources.flight_stats_section_header_item, null);
                holder.label = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_header);
                holder.label.setBackgroundDrawable(helper.cardGradient(context));
                rowView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            holder.label.setText(((FlightHistoryInfo) items.get(position)).airline.name);

        } else {
            final ListRowHolder holder;
            // Flight times are parsed as M/d/yyyy h:mm:ss a and shown as h:mm a, so a value ending
            // in 2:05:00 PM is displayed as 2:05 PM. Both formatters are created again on each
            // call for a flight row.
            SimpleDateFormat sdf = DateUtils.createDateFormat("h:mm a");
            DateTimeFormatter fmt = DateUtils.parseDateTime("M/d/yyyy h:mm:ss a");

            if (convertView == null) {

                holder = new ListRowHolder(this);

                rowView = inflater.inflate(LayoutResources.flight_stat_detail_item, null);
                holder.labelView = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_location);
                holder.iconView = (ImageView) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_typeindicator);
                holder.subtitleView = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_flightnumber);
                holder.detailView = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_time);
                holder.extraView = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_timedelay);
                holder.arrowIcon = (ImageView) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_statusindicator);
                // This green light is only the first value. Every bind overwrites it with the
                // flight's own status icon.
                holder.arrowIcon.setBackgroundDrawable(helper.greenLightDrawable(context));
                holder.footerView = (TextViewPlus) views.ViewFinder.findView(rowView, ResourceIds.flightstatdetail_status);
                rowView.setTag(holder);

            } else {
                holder = (ListRowHolder) convertView.getTag();
            }

            // The subtitle is the airline code and the flight number separated by a space.
            holder.subtitleView.setText(((FlightHistoryInfo) items.get(position)).airline.airlineCode + " " + ((FlightHistoryInfo) items.get(position)).flightNumber);

            Drawable icon = getStatusIcon((FlightHistoryInfo) items.get(position), fmt);
            holder.arrowIcon.setBackgroundDrawable(icon);
            holder.footerView.setText(getStatusLabel((FlightHistoryInfo) items.get(position), fmt));

            String extras = getDelayText((FlightHistoryInfo) items.get(position), fmt);
            // Visibility is set on every bind, because a recycled row still carries the previous
            // flight's setting.
            if (HttpUtility.isEmptyResponse(extras)) {
                holder.extraView.setVisibility(View.GONE);
            } else {
                holder.extraView.setVisibility(View.VISIBLE);
                holder.extraView.setText(Html.fromHtml(extras));
            }

            // Departures show the destination with the departures icon, and arrivals show the
            // origin with the arrivals icon. Both show the time chosen by getTimeField.
            if (departures) {
                holder.labelView.setText(((FlightHistoryInfo) items.get(position)).destination.name);
                holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.departures));
                DateTime dateTime = fmt.parseDateTime(getTimeField(((FlightHistoryInfo) items.get(position)), fmt));
                holder.detailView.setText(Html.fromHtml(sdf.format(dateTime.toDate())));
            } else {
                holder.labelView.setText(((FlightHistoryInfo) items.get(position)).origin.name);
                holder.iconView.setBackgroundDrawable(context.getResources().getDrawable(DrawableResources.arrivals));
                DateTime dateTime = fmt.parseDateTime(getTimeField(((FlightHistoryInfo) items.get(position)), fmt));
                holder.detailView.setText(Html.fromHtml(sdf.format(dateTime.toDate())));
            }
        }
        return rowView;
    }
}
