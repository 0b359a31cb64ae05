/*
 * When a row is checked, records the string at its position as the owner's selectedItem and
 * refreshes the list so the other rows uncheck.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.CompoundButton;

class StoreSelectionListener implements CompoundButton.OnCheckedChangeListener
{
	final StoreSelectionAdapter	owner;
	final int			position;

	StoreSelectionListener(final StoreSelectionAdapter owner, final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		// Unchecking leaves selectedItem unchanged.
		if (isChecked)
		{
			this.owner.selectedItem = (String) this.owner.items.get(this.position);
			this.owner.notifyDataSetChanged();
		}
	}
}
