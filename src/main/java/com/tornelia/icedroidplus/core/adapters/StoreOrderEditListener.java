/*
 * Opens a StoreItemDetailDialogFragment in edit mode for the order item at a fixed position. The
 * item is passed as a Parcelable argument, and a StoreOrderEditCallback is registered to run when
 * the dialog completes.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.StoreItemDetailDialogFragment;

class StoreOrderEditListener implements View.OnClickListener
{
	final StoreOrderAdapter	owner;
	final int			position;

	StoreOrderEditListener(final StoreOrderAdapter owner, final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		final Bundle args = new Bundle();
		args.putBoolean("edit", true);
		args.putParcelable("item", (Parcelable) this.owner.items.get(this.position));

		final StoreItemDetailDialogFragment f = new StoreItemDetailDialogFragment();
		f.setArguments(args);

		f.setCompleteCallback(new StoreOrderEditCallback(this));
		// The adapter's context must be an Activity, because the dialog is shown through its
		// fragment manager; any other context throws ClassCastException.
		f.show(((Activity) this.owner.context).getFragmentManager(), "StoreItemDetailDialogFragment");
	}
}
