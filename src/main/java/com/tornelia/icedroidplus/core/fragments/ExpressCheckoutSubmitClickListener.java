/*
 * Submits the express checkout email. It passes the entered text to the listener and dismisses
 * only when validateEmail passes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ExpressCheckoutSubmitClickListener implements View.OnClickListener {
    final ExpressCheckoutDialogFragment dialog;

    ExpressCheckoutSubmitClickListener(ExpressCheckoutDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A failed check leaves the dialog open so the email can be corrected.
        if (dialog.validateEmail())
        {
            if (dialog.listener != null) {
                dialog.listener.onEmailEntered(dialog.emailField.getText().toString());
            }
            dialog.dismiss();
        }
    }
}
