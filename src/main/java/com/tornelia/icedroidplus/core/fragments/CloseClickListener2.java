package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Closes the dialog without calling the listener, so no email is delivered.
 */
class CloseClickListener2 implements View.OnClickListener {
    final ExpressCheckoutDialogFragment dialog;

    CloseClickListener2(ExpressCheckoutDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
