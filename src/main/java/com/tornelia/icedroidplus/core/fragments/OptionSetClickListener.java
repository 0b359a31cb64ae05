/*
 * Opens the option chooser for one option set of the item. index picks the set from
 * storeItem.options, and rowView is the row that OptionSelectionHandler redraws once a choice is
 * made.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

class OptionSetClickListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;
	final int index;
	final View rowView;

	OptionSetClickListener(StoreItemDetailDialogFragment fragment, int index,
			View rowView) {
		super();
		this.fragment = fragment;
		this.index = index;
		this.rowView = rowView;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("optionSet", (Parcelable) fragment.storeItem.options.get(index));
		bundle.putString("title", fragment.title);
		// This local shadows the field, so below fragment is the new dialog and this.fragment is
		// the detail dialog whose fragment manager shows it.
		OptionSelectionFragment fragment = new OptionSelectionFragment();
		fragment.setArguments(bundle);
		fragment.setListener(new OptionSelectionHandler(this));
		fragment.show(this.fragment.getFragmentManager(), "StoreOptionSelectionDialogFragment");
	}
}
