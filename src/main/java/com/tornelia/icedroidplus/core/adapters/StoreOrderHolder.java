/*
 * Caches the content area, the name, instructions, modifiers and price text views, and the remove
 * button of one order row for StoreOrderAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.tornelia.android.widget.TextViewPlus;

class StoreOrderHolder
{
	final StoreOrderAdapter	owner;

	public LinearLayout		contentLayout;
	public TextViewPlus		nameView;
	public TextViewPlus		specialInstructionsView;
	public TextViewPlus		modifiersView;
	public TextViewPlus		priceView;
	public ImageButton		removeButton;

	StoreOrderHolder(final StoreOrderAdapter owner)
	{
		this.owner = owner;
	}
}
