/*
 * Close-button handler for the PIN dialog: it removes the PIN field's text watchers and dismisses
 * without telling confirmListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PinCloseListener implements View.OnClickListener {

    final PinDialogFragment dialog;

    PinCloseListener(PinDialogFragment pinDialogFragment) {
        dialog = pinDialogFragment;
    }

    @Override
    public void onClick(View view) {
        dialog.pinField.clearTextWatchers();
        dialog.dismiss();
    }
}
