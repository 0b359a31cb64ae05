/*
 * Removes the order item at a fixed position through the shared cart manager, then refreshes the
 * adapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.StoreItem;

class StoreOrderRemoveListener implements View.OnClickListener
{
	final StoreOrderAdapter	owner;
	final int			position;

	StoreOrderRemoveListener(final StoreOrderAdapter owner, final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		StoreIceActivity.cartManager.removeItem((StoreItem) this.owner.items.get(this.position));
		// The refresh runs after the removal so the rebound rows reflect whatever the adapter's
		// items hold once the cart manager call returns.
		this.owner.notifyDataSetChanged();
	}
}
