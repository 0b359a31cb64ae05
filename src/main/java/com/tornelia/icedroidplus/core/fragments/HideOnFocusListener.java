/*
 * Hides the share dialog's error text as soon as the watched view gains focus, so an old
 * validation message clears when the user starts editing again; losing focus changes nothing.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideOnFocusListener implements View.OnFocusChangeListener {
    final ShareDialogFragment dialog;


    HideOnFocusListener(ShareDialogFragment shareDialogFragment) {
        this.dialog = shareDialogFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.dialog.errorText.setVisibility(View.INVISIBLE);
        }

    }
}
