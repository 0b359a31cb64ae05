/*
 * Closes the store item detail dialog on cancel; nothing picked in it is saved.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class StoreItemDetailCancelListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;

	StoreItemDetailCancelListener(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
}
