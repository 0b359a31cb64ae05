/*
 * Adapter for a picker wheel that appears endless. It reports Integer.MAX_VALUE rows and maps each
 * position onto the item list with a modulo, so scrolling keeps cycling through the same values.
 * Values missing from the public enabledItems list are drawn faded. Callers change this by editing
 * that list and redrawing.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class CyclicAdapter extends SelectableAdapter
{
  private boolean wrapAround = true;
  private List<String> items = new ArrayList();
  private LayoutInflater inflater;
  private int layoutRes;
  private int textViewRes;
  private Context mContext;
  /**
   * Starts equal to items. Values removed from it stay visible but are drawn at 25% alpha.
   */
  public List<String> enabledItems = new ArrayList();
  private int flags;
  
  public CyclicAdapter(Context context, int layoutRes, int textViewRes, List<String> items, int flags)
  {
    this.mContext = context;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.layoutRes = layoutRes;
    this.textViewRes = textViewRes;
    this.flags = flags;
    this.items.addAll(items);
    this.enabledItems.addAll(items);
  }
  
  // practically endless; positions wrap around the item list in getItem
  public int getCount()
  {
    return Integer.MAX_VALUE;
  }
  
  public Object getItem(int position)
  {
    // With 5 items, position 12 maps to index 2. An empty item list makes this modulo throw
    // ArithmeticException.
    return this.items.get(position % this.items.size());
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public boolean isEnabled(int position)
  {
    // Every row reports itself as disabled, so a tap does not select a row.
    return false;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CyclicHolder holder;
    View view;
    if (convertView == null)
    {
      holder = new CyclicHolder(this);
      
      view = inflater.inflate(this.layoutRes, null);
      holder.label = ((TextViewPlus)view.findViewById(this.textViewRes));
      // Only the time picker layout gets the selected text color list; other layouts keep the
      // colors they define.
      if (this.layoutRes == LayoutResources.time_picker_item) {
        holder.label.setTextColor(helper.selectedTextColors(mContext));
      }
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (CyclicHolder)view.getTag();
    }
    holder.label.setText((String)getItem(position));
    // Alpha is set in both branches because a recycled view may still have the faded value from an
    // earlier item.
    if (!enabledItems.contains(getItem(position))) {
      view.setAlpha(0.25F);
    } else {
      view.setAlpha(1.0F);
    }
    return view;
  }
}
