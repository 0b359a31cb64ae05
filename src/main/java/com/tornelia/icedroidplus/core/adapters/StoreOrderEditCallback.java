/*
 * Runs after the item edit dialog completes. It refreshes the order list and then reports the
 * edited item at the listener's position to the shared cart manager, passing false as the second
 * argument.
 */
package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreItem;
import com.tornelia.icedroidplus.core.fragments.ActionCallback;

class StoreOrderEditCallback implements ActionCallback
{
	final StoreOrderEditListener	owner;

	StoreOrderEditCallback(final StoreOrderEditListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onComplete()
	{
		this.owner.owner.notifyDataSetChanged();
		StoreIceActivity.cartManager.notifyItemChanged((StoreItem) this.owner.owner.items.get(this.owner.position), false);
	}
}
