/*
 * Adapter for a calendar month grid of DateTime cells that styles each day cell. getView first
 * resets a cell to its default drawable and colors. It then activates the cell that matches the
 * selected date and greys the trailing cells of the next month. Days before startDate get a dark
 * background and transparent text, and today gets an outline when it is not the selected date.
 * startDate is public, so callers can move the earliest allowed day before the grid is drawn.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.ColorResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

import views.ViewFinder;
import org.joda.time.DateTime;

import java.util.List;

public class DateAdapter extends SelectableAdapter
{
  private List<DateTime> dates;
  /**
   * Overwritten on each getView call with the date of the cell being drawn.
   */
  private DateTime date = DateUtils.now();
  private DateTime selectedValue = DateUtils.now();
  /**
   * Set when the adapter is created. getView truncates it to midnight and compares it with each
   * cell to find today.
   */
  private DateTime tmpDate = DateUtils.now();
  /**
   * getView truncates this to midnight, so a cell for today is not treated as past; e.g. 14:30
   * becomes 00:00 and today's midnight cell is not before it.
   */
  public DateTime startDate = DateUtils.now();
  /**
   * Must not be null, because getView reads its month, year and day for every cell.
   */
  private DateTime selectedDate;
  private LayoutInflater inflater;
  private Context mContext;
  
  public DateAdapter(Context context, List<DateTime> objects, DateTime selected)
  {
    mContext = context;
    
    dates = objects;
    selectedDate = selected;
    inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public int getCount()
  {
    return dates.size();
  }
  
  public Object getItem(int position)
  {
    return dates.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    DateHolder holder;
    View view;
    if (convertView == null)
    {
      holder = new DateHolder(this);
      view = inflater.inflate(LayoutResources.calendar_date_item, null);
      
      view.setBackgroundDrawable(helper.activatedPressedDrawable(mContext));
      holder.label = ((TextViewPlus)ViewFinder.findView(view, ResourceIds.calendarDateItem_Value));
      
      holder.label.setTextColor(helper.activatedPressedColors(mContext));
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (DateHolder)view.getTag();
    }
    // Both are truncated on every call. Repeating the truncation leaves them at midnight of the
    // same day.
    tmpDate = tmpDate.withTime(0, 0, 0, 0);
    startDate = startDate.withTime(0, 0, 0, 0);
    
    date = dates.get(position);
    
    selectedValue = selectedDate;
    
    holder.label.setText(NumberFormatter.formatNumber(date.getDayOfMonth()));
    // Activated state, background and text color are reset first because a recycled view may still
    // carry the styling of another date.
    view.setActivated(false);
    view.setBackgroundDrawable(helper.activatedPressedDrawable(mContext));
    holder.label.setTextColor(helper.activatedPressedColors(mContext));
    
    // All three values must match; comparing only getDayOfMonth() would mark one cell in every month.
    boolean sameMonth = date.getMonthOfYear() == selectedValue.getMonthOfYear();
    boolean sameYear = date.getYear() == selectedValue.getYear();
    
    boolean sameDay = date.getDayOfMonth() == selectedValue.getDayOfMonth();
    // low day numbers at the end of the grid belong to the following month
    if ((position > 27) && (date.getDayOfMonth() < 23))
    {
      holder.label.setTextColor(mContext.getResources().getColor(ColorResources.black_35_percent));
    }
    else if ((sameMonth) && (sameYear) && (sameDay))
    {
      view.setActivated(true);
    }
    // Past dates override the styling above: the text becomes transparent and the background dark,
    // even if the cell was activated.
    if (date.isBefore(startDate))
    {
      holder.label.setTextColor(mContext.getResources().getColor(ColorResources.trans));
      view.setBackgroundColor(mContext.getResources().getColor(ColorResources.black_35_percent));
    }
    else if ((!view.isActivated()) && (date.isEqual(tmpDate)))
    {
      // isEqual compares instants, so only a cell holding midnight of today gets the outline, and
      // only when that cell is not activated.
      view.setBackgroundDrawable(helper.outlinedDrawable(mContext, 2));
    }
    return view;
  }
}
