/*
 * Holds the checkable label of one country row for RadioAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class RadioViewHolder
{
	final RadioAdapter owner;

	RadioViewHolder( RadioAdapter owner )
	{
		this.owner = owner;
	}

	CheckedTextViewPlus label;
}
