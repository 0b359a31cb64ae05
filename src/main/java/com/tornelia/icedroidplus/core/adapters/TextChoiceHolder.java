/*
 * Keeps the text view of one row together with its TextChoiceAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class TextChoiceHolder
{
	final TextChoiceAdapter	owner;

	TextViewPlus	textView;

	TextChoiceHolder(final TextChoiceAdapter owner)
	{
		this.owner = owner;
	}
}
