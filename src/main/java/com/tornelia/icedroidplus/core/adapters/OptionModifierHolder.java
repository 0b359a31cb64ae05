/*
 * Caches the name view and check box of one option-modifier row, with a reference to its
 * OptionSetAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.CheckBox;

import com.tornelia.android.widget.TextViewPlus;

class OptionModifierHolder
{
	final OptionSetAdapter	owner;

	TextViewPlus	nameView;
	CheckBox				checkBox;

	OptionModifierHolder(final OptionSetAdapter owner)
	{
		this.owner = owner;
	}
}
