/*
 * Adapter that offers six four-hour time windows covering a day as checkable rows. The constructor
 * builds the labels once by formatting each window's start and end times. A preselected label is
 * matched by exact string equality to set getSelectedIndex. Rows are recycled through a
 * FlightStatTimeHolder kept in each view's tag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FlightStatTimeAdapter extends SelectableAdapter
{
  private List<String> timeRanges = new ArrayList();
  
  private LayoutInflater inflater;
  private int selectedIndex = -1;
  private Context mContext;
  
  /**
   * Builds a label from today's date at the given hour with minutes and seconds zeroed, ending
   * four hours later; e.g. hour 20 gives 8:00 PM - 12:00 AM, where the end falls on the next day.
   */
  private String formatTimeRange(int hour)
  {
    DateTime start = DateUtils.now().withHourOfDay(hour).withMinuteOfHour(0).withSecondOfMinute(0);
    

    DateTime end = start.plusHours(4);
    
    SimpleDateFormat format = DateUtils.createDateFormat("h:mm a");
    
    return format.format(start.toDate()) + " - " + format.format(end.toDate());
  }
  
  public FlightStatTimeAdapter(Context context, String preselected)
  {
    mContext = context;
    
    inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    
    // Start hours 0, 4, 8, 12, 16 and 20 make the six windows cover all 24 hours.
    this.timeRanges.add(formatTimeRange(0));
    this.timeRanges.add(formatTimeRange(4));
    this.timeRanges.add(formatTimeRange(8));
    this.timeRanges.add(formatTimeRange(12));
    this.timeRanges.add(formatTimeRange(16));
    this.timeRanges.add(formatTimeRange(20));
    for (int i = 0; i < this.timeRanges.size(); i++) {
      // Equality compares the whole formatted string, so a preselected value formatted any other
      // way matches nothing and selectedIndex stays -1.
      if ((preselected != null) && (this.timeRanges.get(i).equals(preselected)))
      {
        this.selectedIndex = i;
        break;
      }
    }
  }
  
  public int getSelectedIndex()
  {
    return selectedIndex;
  }
  
  public int getCount()
  {
    return this.timeRanges.size();
  }
  
  public Object getItem(int position)
  {
    return this.timeRanges.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    FlightStatTimeHolder holder;
    View view;
    if (convertView == null)
    {
      holder = new FlightStatTimeHolder(this);
      view = inflater.inflate(LayoutResources.flight_stat_info_picker_item, null);
      
      holder.label = ((CheckedTextViewPlus)view.findViewById(ResourceIds.flightstatinfopicker_item));
      
      // Background and text colors are applied only to a new row; recycled rows keep them and get
      // only new text below.
      holder.label.setBackgroundDrawable(helper.checkedRoundBackground(mContext));
      holder.label.setTextColor(helper.checkedTextColorList(mContext));
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (FlightStatTimeHolder)view.getTag();
    }
    holder.label.setText((CharSequence)this.timeRanges.get(position));
    
    return view;
  }
}
