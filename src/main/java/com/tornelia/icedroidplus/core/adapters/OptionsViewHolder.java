/*
 * Holds the single checkable text view of an options row for OptionsPickerAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class OptionsViewHolder
{
	final OptionsPickerAdapter owner;

	OptionsViewHolder( OptionsPickerAdapter owner )
	{
		this.owner = owner;
	}

	CheckedTextViewPlus text;
}
