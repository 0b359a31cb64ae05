package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Closes the share dialog without validating or sending anything.
 */
class DismissClickListener7 implements View.OnClickListener {
    final ShareDialogFragment dialog;


    DismissClickListener7(ShareDialogFragment shareDialogFragment) {
        this.dialog = shareDialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
