/*
 * Raises the serves quantity in the dialog by one, parsing the current value from its text.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.NumberFormatter;

class IncrementClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    IncrementClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int current = Integer.parseInt(fragment.servesQuantity.getText().toString());
        // Leaving 1 makes minus usable again: 1 becomes 2, and the button regains full opacity and
        // is re-enabled, undoing what DecrementClickListener did.
        if (current == 1) {
            fragment.minusQuantity.setAlpha(1.0f);
            fragment.minusQuantity.setEnabled(true);
        }
        fragment.servesQuantity.setText(NumberFormatter.formatNumber(++current));
    }

}
