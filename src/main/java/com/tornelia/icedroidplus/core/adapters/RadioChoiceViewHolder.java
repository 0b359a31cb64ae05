/*
 * Holds the checkable label of one station row for RadioChoiceAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class RadioChoiceViewHolder
{
	final RadioChoiceAdapter owner;

	RadioChoiceViewHolder( RadioChoiceAdapter owner )
	{
		this.owner = owner;
	}

	CheckedTextViewPlus label;
}
