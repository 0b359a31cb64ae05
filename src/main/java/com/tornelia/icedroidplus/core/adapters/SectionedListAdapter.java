/*
 * Adapter that builds a sectioned list of daily events. The constructor keeps only events whose
 * company matches the menuName of a given cart and sorts them by company. It then adds a header
 * row for each company, followed by that company's events sorted by start time. Rows are
 * ItemViewFactory objects, and getView passes each position to its factory. Every row reports
 * itself as disabled, so a tap does not select a row.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.icedroidplus.core.domain.DailyEvent;
import com.tornelia.icedroidplus.core.domain.DailyEventsAdapter;
import com.tornelia.icedroidplus.core.domain.DailyEventsHeaderAdapter;
import com.tornelia.icedroidplus.core.domain.MenuItem;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SectionedListAdapter
  extends SelectableAdapter
{
  private Context mContext;
  private List<ItemViewFactory> rows = new ArrayList();
  private LayoutInflater inflater;
  
  public SectionedListAdapter(Context context, List<DailyEvent> unfilteredList, List<MenuItem> visibleCarts)
  {
    this.mContext = context;
    // Also fills the inherited context, which setAllDeactivated casts to Activity.
    this.context = context;
    inflater = LayoutInflater.from(context);
    filterAndGroup(unfilteredList, visibleCarts);
  }
  
  private void groupBySection(List<DailyEvent> filteredList)
  {
    if (filteredList != null)
    {
      // Sorts the list in place so events with equal companies sit next to each other, and each
      // run ends where the name changes.
      Collections.sort(filteredList, new SectionComparator(this));
      List<DailyEvent> partition = new ArrayList();
      String lastCompanyName = null;
      Iterator iterator = filteredList.iterator();
      while (iterator.hasNext())
      {
        DailyEvent event = (DailyEvent)iterator.next();
        // lastCompanyName starts null, so the first event always opens a section, and the first
        // flush adds nothing; e.g. sorted companies A, A, B give header A, two A rows, header B,
        // one B row.
        if (!event.company.equals(lastCompanyName))
        {
          // The previous company's events are flushed as rows before the new header is added.
          addTimeRows(partition);
          partition.clear();
          partition.add(event);
          rows.add(new DailyEventsHeaderAdapter(mContext, inflater, event.company));
          lastCompanyName = event.company;
        }
        else
        {
          partition.add(event);
        }
      }
      // Flushes the last company's events, because no name change follows them.
      addTimeRows(partition);
    }
  }
  
  /**
   * Each event is kept at most once even when several carts share its company, because the inner
   * loop stops at the first match. An empty cart list keeps no events.
   */
  private void filterAndGroup(List<DailyEvent> unfilteredList, List<MenuItem> visibleCarts)
  {
    List<DailyEvent> filteredList = new ArrayList();
    Iterator eventIterator = unfilteredList.iterator();
    while (eventIterator.hasNext())
    {
      DailyEvent event = (DailyEvent)eventIterator.next();
      Iterator cartIterator = visibleCarts.iterator();
      while (cartIterator.hasNext())
      {
        MenuItem cart = (MenuItem)cartIterator.next();
        if (event.company.equals(cart.menuName))
        {
          filteredList.add(event);
          break;
        }
      }
    }
    groupBySection(filteredList);
  }
  
  private void addTimeRows(List<DailyEvent> partition)
  {
    DateTimeFormatter format = DateUtils.parseDateTime("h:m a");
    // Sorting happens before the rows are added, so each section lists its events in start-time
    // order.
    Collections.sort(partition, new TimeComparator(this, format));
    for (DailyEvent event : partition) {
      rows.add(new DailyEventsAdapter(mContext, inflater, event));
    }
  }
  
  public int getViewTypeCount()
  {
    return 2;
  }
  
  public int getItemViewType(int position)
  {
    // Header rows are type 0 and event rows type 1, matching getViewTypeCount.
    return rows.get(position) instanceof DailyEventsHeaderAdapter ? 0 : 1;
  }
  
  public int getCount()
  {
    return rows.size();
  }
  
  public Object getItem(int position)
  {
    return rows.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    return rows.get(position).createView(position, convertView, parent);
  }

  
  public boolean isEnabled(int position)
  {
    return false;
  }
}
