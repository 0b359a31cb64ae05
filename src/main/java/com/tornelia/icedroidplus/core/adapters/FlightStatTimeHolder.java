/*
 * View holder that caches the checkable label of one time-window row so recycled rows can skip
 * findViewById.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class FlightStatTimeHolder
{
  CheckedTextViewPlus label;
  final FlightStatTimeAdapter adapter;
  
  FlightStatTimeHolder(FlightStatTimeAdapter owner)
  {
    adapter = owner;
  }
}
