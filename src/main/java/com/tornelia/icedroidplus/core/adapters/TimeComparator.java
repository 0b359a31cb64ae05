/*
 * Comparator that orders DailyEvent objects by start time. It joins hour, minute and am/pm into
 * text, parses both texts with the given formatter and compares the parsed instants.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.domain.DailyEvent;

import org.joda.time.format.DateTimeFormatter;

import java.util.Comparator;

class TimeComparator
  implements Comparator
{
  final SectionedListAdapter adapter;
  final DateTimeFormatter formatter;
  
  TimeComparator(SectionedListAdapter owner, DateTimeFormatter timeFormatter)
  {
    adapter = owner;
    formatter = timeFormatter;
  }
  
  public int compareTimes(DailyEvent first, DailyEvent second)
  {
    String leftTimeStr = first.startHour + ":" + first.startMinute + " " + first.startAmpm;
    String rightTimeStr = second.startHour + ":" + second.startMinute + " " + second.startAmpm;
    // Parsing happens on every comparison. Text the formatter cannot parse throws an
    // IllegalArgumentException, which aborts the whole sort.
    return formatter.parseDateTime(leftTimeStr).compareTo(formatter.parseDateTime(rightTimeStr));
  }
  
  public int compare(Object first, Object second)
  {
    return compareTimes((DailyEvent)first, (DailyEvent)second);
  }
}
