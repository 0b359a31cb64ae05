/*
 * Clicking the shaded area behind the time picker closes the popup, which also fires its dismiss
 * listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class StoreItemDetailTimeShadowClickListener implements View.OnClickListener {
	final TimePickerClickListener parent;

	StoreItemDetailTimeShadowClickListener(TimePickerClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.timePopup.dismiss();

	}

}
