/*
 * Text watcher on the PIN field that hides the error label once the field becomes empty; any other
 * edit leaves the label as validatePin left it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.text.Editable;
import android.view.View;

import com.tornelia.icedroidplus.core.utility.menu.SimpleTextWatcher;

class PinTextWatcher extends SimpleTextWatcher {

    final PinDialogFragment dialog;

    PinTextWatcher(PinDialogFragment pinDialogFragment) {
        dialog = pinDialogFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // Only length zero counts, so deleting the last character clears a shown error.
        if (editable.length() == 0) {
            dialog.pinErrorLabel.setVisibility(View.INVISIBLE);
        }
    }
}
