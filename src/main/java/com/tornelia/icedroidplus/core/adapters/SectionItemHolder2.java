/*
 * Keeps one text view together with the SectionItemAdapter that owns it.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class SectionItemHolder2
{
	final SectionItemAdapter	owner;

	TextViewPlus	textView;

	SectionItemHolder2(final SectionItemAdapter owner)
	{
		this.owner = owner;
	}
}
