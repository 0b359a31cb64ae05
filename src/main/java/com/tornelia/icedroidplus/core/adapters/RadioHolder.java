package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

/**
 * Row cache kept in a view's tag; it also holds the owning adapter.
 */
class RadioHolder
{
  CheckedTextViewPlus label;
  final RadioAdapter2 adapter;
  
  RadioHolder(RadioAdapter2 owner)
  {
    this.adapter = owner;
  }
}
