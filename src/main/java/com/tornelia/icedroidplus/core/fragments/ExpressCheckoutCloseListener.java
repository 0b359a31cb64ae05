/*
 * Closes the express checkout dialog without calling its listener, so no email is reported.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ExpressCheckoutCloseListener implements View.OnClickListener {
    final ExpressCheckoutDialogFragment dialog;

    ExpressCheckoutCloseListener(ExpressCheckoutDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
