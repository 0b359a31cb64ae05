/*
 * Lowers the serves quantity shown in the dialog by one, reading the current number back from the
 * text field.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class DecrementClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;
    
    DecrementClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int current = Integer.parseInt(fragment.servesQuantity.getText().toString());
        // Stepping down from 2 lands on 1, so the minus button is dimmed and disabled there, which
        // keeps the quantity from going below 1.
        if (current == 2) {
            fragment.minusQuantity.setAlpha(0.5f);
            fragment.minusQuantity.setEnabled(false);
        }
        fragment.servesQuantity.setText(NumberFormatter.formatNumber(--current));
    }

}
