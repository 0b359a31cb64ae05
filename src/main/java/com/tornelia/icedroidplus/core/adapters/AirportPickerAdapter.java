/*
 * List adapter for picking an airport. It copies the airports of an AirportList into its own list
 * and finds the index of a preselected airport by code. Each row is a checkable label showing the
 * code, a dash and the name. Callers read getSelectedIndex to pre-check the matching row. Rows are
 * recycled through an AirportPickerHolder kept in each view's tag.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.domain.AirportList;

import java.util.ArrayList;
import java.util.List;

public class AirportPickerAdapter extends SelectableAdapter
{
  /**
   * Holds its own list, so later additions to the source list do not change the rows shown.
   */
  private List<AirportInfo> airports = new ArrayList();
  private LayoutInflater inflater;
  /**
   * Stays -1 when nothing is preselected or no airport code matches.
   */
  private int selectedIndex = -1;
  private Context mContext;
  
  public AirportPickerAdapter(Context context, AirportList list, AirportInfo preselected)
  {
    mContext = context;
    
    inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    
    airports.addAll(list.airports);
    // Matching uses airportCode only and the first match wins; e.g. a matching code at index 3
    // gives selectedIndex 3. A null preselected skips every comparison.
    for (int i = 0; i < airports.size(); i++) {
      if ((preselected != null) && (airports.get(i).airportCode.equals(preselected.airportCode)))
      {
        selectedIndex = i;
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
    return airports.size();
  }
  
  public Object getItem(int position)
  {
    return airports.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AirportPickerHolder holder;
    // Only a new view is inflated and styled. A recycled convertView already carries its holder in
    // the tag, so only the text below is reset.
    if (convertView == null)
    {
      holder = new AirportPickerHolder(this);
      convertView = inflater.inflate(LayoutResources.flight_stat_info_picker_item, null);
      
      holder.label = ((CheckedTextViewPlus)convertView.findViewById(ResourceIds.flightstatinfopicker_item));
      holder.label.setBackgroundDrawable(helper.checkedRoundBackground(mContext));
      holder.label.setTextColor(helper.checkedTextColorList(mContext));
      convertView.setTag(holder);
    }
    else
    {
      holder = (AirportPickerHolder)convertView.getTag();
    }
    holder.label.setText(airports.get(position).airportCode + " - " + airports.get(position).name);
    
    return convertView;
  }
}
