/*
 * View holder that caches the checkable label of one alarm sound row for recycled views.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class RadioHolder
{
  CheckedTextViewPlus label;
  final AlarmSoundAdapter adapter;
  
  RadioHolder(AlarmSoundAdapter owner)
  {
    this.adapter = owner;
  }
}
