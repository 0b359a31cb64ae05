/*
 * Lowers the quantity shown on the detail dialog by one, and dims and disables the minus button
 * when the value reaches one.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class QuantityDecrementListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;

	QuantityDecrementListener(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int quantity = Integer.parseInt((fragment.quantityView.getText()
				.toString()));
		// Reaching the minimum quantity, so further decrementing is disabled
		if (quantity == 2) {
			fragment.minusQuantityView.setAlpha(0.5f);
			fragment.minusQuantityView.setEnabled(false);
		}
		// Example: text 2 sets the button to half alpha, disables it, then shows 1; with the
		// button disabled, 1 is the lowest value reached this way.
		quantity--;
		fragment.quantityView.setText(NumberFormatter.formatNumber(quantity));
	}
}
