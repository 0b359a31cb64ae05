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

import a.a_2;
import c.c.a.b_2;

import java.util.List;

/**
 * Calendar cells for the given dates, marking the one that matches the selected date.
 */
public class DateAdapter extends SelectableAdapter
{
  private List<b_2> dates;
  private b_2 date = DateUtils.now();
  private b_2 selectedValue = DateUtils.now();
  private b_2 tmpDate = DateUtils.now();
  public b_2 startDate = DateUtils.now();
  private b_2 selectedDate;
  private LayoutInflater inflater;
  private Context mContext;
  
  public DateAdapter(Context context, List<b_2> objects, b_2 selected)
  {
    mContext = context;
    
    dates = objects;
    // Must be non-null; getView reads it for every cell.
    selectedDate = selected;
    inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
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
      holder.label = ((TextViewPlus)a_2.a(view, ResourceIds.calendarDateItem_Value));
      
      holder.label.setTextColor(helper.activatedPressedColors(mContext));
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (DateHolder)view.getTag();
    }
    tmpDate = tmpDate.a(0, 0, 0, 0);
    startDate = startDate.a(0, 0, 0, 0);
    
    date = ((b_2)dates.get(position));
    
    selectedValue = selectedDate;
    
    holder.label.setText(NumberFormatter.formatNumber(date.j()));
    
    // All three values must match; comparing only j() would mark one cell in every month.
    boolean sameMonth = date.f() == selectedValue.f();
    boolean sameYear = date.h() == selectedValue.h();
    
    boolean sameDay = date.j() == selectedValue.j();
    // low day numbers at the end of the grid belong to the following month
    if ((position > 27) && (date.j() < 23))
    {
      // Dimmed cells skip the activation check even if they match the selection. Example: a cell
      // at position 30 showing 2 is dimmed, but one at position 30 showing 30 is not.
      holder.label.setTextColor(mContext.getResources().getColor(ColorResources.black_35_percent));
    }
    else if ((sameMonth) && (sameYear) && (sameDay))
    {
      view.setActivated(true);
    }
    // Runs after the month check and overrides its text color, replacing the background with a
    // flat color.
    if (date.a(startDate))
    {
      holder.label.setTextColor(mContext.getResources().getColor(ColorResources.trans));
      view.setBackgroundColor(mContext.getResources().getColor(ColorResources.black_35_percent));
    }
    else if ((!view.isActivated()) && (date.d(tmpDate)))
    {
      view.setBackgroundDrawable(helper.highlightedDateDrawable(mContext));
    }
    return view;
  }
}
