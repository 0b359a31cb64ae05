/*
 * Comparator that orders DailyEvent objects by company name using case-sensitive String.compareTo.
 * SectionedListAdapter uses it to place events of the same company next to each other before
 * grouping.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.domain.DailyEvent;

import java.util.Comparator;

class SectionComparator
  implements Comparator
{
  final SectionedListAdapter adapter;
  
  SectionComparator(SectionedListAdapter owner)
  {
    adapter = owner;
  }
  
  public int compareSections(DailyEvent first, DailyEvent second)
  {
    return first.company.compareTo(second.company);
  }
  
  public int compare(Object first, Object second)
  {
    return compareSections((DailyEvent)first, (DailyEvent)second);
  }
}
