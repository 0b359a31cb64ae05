/*
 * Holds the checkable label of one genre row for RadioOptionAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.CheckedTextViewPlus;

class RadioOptionViewHolder
{
	final RadioOptionAdapter owner;

	RadioOptionViewHolder( RadioOptionAdapter owner )
	{
		this.owner = owner;
	}

	CheckedTextViewPlus label;
}
