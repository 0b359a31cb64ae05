/*
 * Caches a selection row's name view and check box, with a reference to its StoreSelectionAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.CheckBox;

import com.tornelia.android.widget.TextViewPlus;

class StoreSelectionHolder
{
	final StoreSelectionAdapter	owner;

	TextViewPlus	nameView;
	CheckBox				checkBox;

	StoreSelectionHolder(final StoreSelectionAdapter owner)
	{
		this.owner = owner;
	}
}
