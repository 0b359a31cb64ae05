/*
 * View holder that caches a calendar cell's day label for reuse across recycled cells.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class DateHolder
{
  TextViewPlus label;
  final DateAdapter adapter;
  
  DateHolder(DateAdapter owner)
  {
    adapter = owner;
  }
}
