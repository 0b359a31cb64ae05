/*
 * View holder that caches the label of one airport picker row so recycled rows can skip
 * findViewById.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class AirportPickerHolder
{
  CheckedTextViewPlus label;
  final AirportPickerAdapter adapter;
  
  AirportPickerHolder(AirportPickerAdapter owner)
  {
    adapter = owner;
  }
}
