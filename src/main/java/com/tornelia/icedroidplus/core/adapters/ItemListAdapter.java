/*
 * Adapter that lists comment-card questions. Each question is drawn by a card object chosen by its
 * type: free-form questions go to CommentCardFreeForm and all others to CommentCardRating.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornelia.icedroidplus.core.domain.CommentCardFreeForm;
import com.tornelia.icedroidplus.core.domain.CommentCardRating;
import com.tornelia.icedroidplus.core.domain.CommentQuestion;

import java.util.List;

public class ItemListAdapter extends BaseAdapter
{
  private Context context;
  private List<CommentQuestion> items;
  private LayoutInflater inflater;
  
  public ItemListAdapter(Context context, List<CommentQuestion> items)
  {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(context);
  }
  
  public int getViewTypeCount()
  {
    // Two view types let the list recycle free-form and rating rows separately, so a convertView
    // passed in came from a row of the same type.
    return 2;
  }
  
  public int getItemViewType(int position)
  {
    // Uses an exact, case-sensitive match on questionType; any other value gets type 1.
    return items.get(position).questionType.equals("Free Form") ? 0 : 1;
  }
  
  public int getCount()
  {
    return items.size();
  }
  
  public Object getItem(int position)
  {
    return items.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A new card object is built on every call and given the recycled view to reuse or replace.
    return getItemViewType(position) == 0 ? new CommentCardFreeForm(context, inflater, items.get(position)).createView(position, convertView, parent) : new CommentCardRating(context, inflater, items.get(position)).createView(position, convertView, parent);
  }
}
