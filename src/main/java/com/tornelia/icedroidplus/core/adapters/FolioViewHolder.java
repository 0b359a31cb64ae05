/*
 * Caches the name, date and charge text views of one folio row for FolioAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

class FolioViewHolder
{
	final FolioAdapter owner;

	FolioViewHolder( FolioAdapter owner )
	{
		this.owner = owner;
	}

	TextViewPlus itemName;

	TextViewPlus date;

	TextViewPlus charge;
}
