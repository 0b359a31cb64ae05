/*
 * Dismisses the share dialog when its close control is clicked; no result is passed back.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ShareDialogDismissClickListener implements View.OnClickListener {
    final ShareDialogFragment dialog;


    ShareDialogDismissClickListener(ShareDialogFragment shareDialogFragment) {
        this.dialog = shareDialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
