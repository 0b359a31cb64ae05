/*
 * Hides the express checkout email error whenever the email field gains focus, so editing starts
 * without a stale message; losing focus changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class EmailFocusChangeListener implements View.OnFocusChangeListener {
    final ExpressCheckoutDialogFragment dialog;

    EmailFocusChangeListener(ExpressCheckoutDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
        {
            dialog.emailErrorText.setVisibility(View.INVISIBLE);
        }
    }
}
