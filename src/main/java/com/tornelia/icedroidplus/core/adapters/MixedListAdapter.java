/*
 * Adapter that flattens a list of menu sections into rows. The first section becomes a single grid
 * row, and each later section becomes a header row followed by a grid row. The constructor builds
 * the flattened ItemViewFactory list once. getView passes each position to that factory's
 * createView. The weather listener is handed to every grid row.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornelia.icedroidplus.core.domain.AllMenusGridAdapter;
import com.tornelia.icedroidplus.core.domain.AllMenusHeaderAdapter;
import com.tornelia.icedroidplus.core.domain.MenuSection;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;

import java.util.ArrayList;
import java.util.List;

public class MixedListAdapter extends BaseAdapter
{
  private Context context;
  private List<MenuSection> objects;
  private List<ItemViewFactory> itemList;
  private LayoutInflater inflater;
  private OnWeatherSelectedListener callback;
  
  public MixedListAdapter(Context context, List<MenuSection> objects, OnWeatherSelectedListener listener)
  {
    this.context = context;
    this.objects = objects;
    this.itemList = new ArrayList();
    this.inflater = LayoutInflater.from(context);
    this.callback = listener;
    // every section after the first is preceded by a header row
    for (int i = 0; i < this.objects.size(); i++) {
      if (i == 0)
      {
        // For sections A, B and C the rows are grid A, header B, grid B, header C and grid C: five
        // rows for three sections.
        this.itemList.add(new AllMenusGridAdapter(context, this.inflater, this.objects.get(i), listener));
      }
      else
      {
        this.itemList.add(new AllMenusHeaderAdapter(context, this.inflater, this.objects.get(i)));
        this.itemList.add(new AllMenusGridAdapter(context, this.inflater, this.objects.get(i), listener));
      }
    }
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  public int getItemViewType(int position)
  {
    // Header rows are type 0 and grid rows type 1, matching the two declared types, so a recycled
    // view goes only to a row of the same kind.
    return itemList.get(position) instanceof AllMenusHeaderAdapter ? 0 : 1;
  }
  
  public int getCount()
  {
    return itemList.size();
  }
  
  public Object getItem(int position)
  {
    return itemList.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The factory at this position builds or reuses the row view itself.
    return itemList.get(position).createView(position, convertView, parent);
  }
}
