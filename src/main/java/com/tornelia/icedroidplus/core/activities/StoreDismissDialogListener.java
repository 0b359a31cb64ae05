/*
 * Dismisses the dialog it was given and takes no other action.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * The dialog listener that only dismisses the dialog.
 */
class StoreDismissDialogListener implements View.OnClickListener {
    /**
     * Held but not read by onClick.
     */
    final StoreIceActivity activity;
    final IceAlertDialog dialog;

    StoreDismissDialogListener(StoreIceActivity activity, IceAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
