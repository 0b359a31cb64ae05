/*
 * Adapter that shows a list of alarm sound names as checkable radio-style rows. The constructor
 * copies the given names. getView inflates the radio item layout only when no view is recycled and
 * stores a RadioHolder in its tag. After that it only swaps the label text.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.CheckedTextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AlarmSoundAdapter extends SelectableAdapter
{
  private LayoutInflater inflater;
  private List<String> items = new ArrayList();
  private Context mContext;
  
  public AlarmSoundAdapter(Context context, List<String> items)
  {
    this.mContext = context;
    // Copies the names, so later changes to the caller's list do not change the rows; a null list
    // throws here.
    this.items.addAll(items);
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    RadioHolder holder;
    if (convertView == null)
    {
      convertView = inflater.inflate(LayoutResources.radio_item, null);
      
      holder = new RadioHolder(this);
      holder.label = ((CheckedTextViewPlus)convertView.findViewById(ResourceIds.radioItem_item));
      
      // The color list is applied only when the row is created; recycled rows keep it.
      holder.label.setTextColor(helper.checkedIconColors(mContext));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RadioHolder)convertView.getTag();
    }
    holder.label.setText((CharSequence)items.get(position));
    
    return convertView;
  }
}
