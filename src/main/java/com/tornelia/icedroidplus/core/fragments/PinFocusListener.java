/*
 * Hides the PIN error label, keeping its space, whenever the PIN field gains focus; losing focus
 * changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PinFocusListener implements View.OnFocusChangeListener {

    final PinDialogFragment dialog;

    PinFocusListener(PinDialogFragment pinDialogFragment) {
        dialog = pinDialogFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            dialog.pinErrorLabel.setVisibility(View.INVISIBLE);
        }
    }
}
