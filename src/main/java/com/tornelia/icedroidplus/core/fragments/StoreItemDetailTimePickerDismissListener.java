/*
 * Whenever the detail dialog's time popup closes, hides the fragment's time error view so no stale
 * error stays shown.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class StoreItemDetailTimePickerDismissListener implements PopupWindow.OnDismissListener {
	final TimePickerClickListener parent;

	StoreItemDetailTimePickerDismissListener(TimePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		parent.fragment.timeErrorView.setVisibility(View.GONE);
	}

}
