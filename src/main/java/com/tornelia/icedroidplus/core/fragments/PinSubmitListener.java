/*
 * Submit handler: on a valid PIN it calls confirmListener if one is set, then removes the field's
 * text watchers and dismisses. On an invalid PIN the dialog stays open with validatePin's error
 * shown.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PinSubmitListener implements View.OnClickListener {

    final PinDialogFragment dialog;

    PinSubmitListener(PinDialogFragment pinDialogFragment) {
        dialog = pinDialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (dialog.validatePin()) {

            if (dialog.confirmListener != null) {
                dialog.confirmListener.refresh();
            }

            dialog.pinField.clearTextWatchers();
            dialog.dismiss();
        }
    }
}
