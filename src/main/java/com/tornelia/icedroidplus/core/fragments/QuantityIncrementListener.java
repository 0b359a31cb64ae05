/*
 * Raises the quantity shown on the detail dialog by one, and re-enables the minus button when
 * leaving the value one.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class QuantityIncrementListener implements View.OnClickListener {
	final StoreItemDetailDialogFragment fragment;

	QuantityIncrementListener(StoreItemDetailDialogFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int quantity = Integer.parseInt((fragment.quantityView.getText()
				.toString()));
		// Leaving the minimum quantity, so decrementing becomes possible again
		if (quantity == 1) {
			fragment.minusQuantityView.setAlpha(1f);
			fragment.minusQuantityView.setEnabled(true);
		}
		// Example: text 1 restores full alpha, enables minus, then shows 2; from 2 upward only the
		// number changes.
		quantity++;
		fragment.quantityView.setText(NumberFormatter.formatNumber(quantity));
	}
}
