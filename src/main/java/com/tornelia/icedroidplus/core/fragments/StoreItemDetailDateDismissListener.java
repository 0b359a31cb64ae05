/*
 * Whenever the detail dialog's date popup closes, hides the fragment's date error view so no stale
 * error remains.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class StoreItemDetailDateDismissListener implements PopupWindow.OnDismissListener {
	final DatePickerClickListener parent;

	StoreItemDetailDateDismissListener(DatePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		parent.fragment.dateErrorView.setVisibility(View.GONE);
	}

}
