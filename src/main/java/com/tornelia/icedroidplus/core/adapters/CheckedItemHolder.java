/*
 * Holds the CheckedTextViewPlus of one row, together with a reference to the
 * FlightStatInfoPickerAdapter that owns it.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class CheckedItemHolder
{
	final FlightStatInfoPickerAdapter owner;

	CheckedTextViewPlus checkedText;

	CheckedItemHolder(final FlightStatInfoPickerAdapter owner)
	{
		this.owner = owner;
	}
}
