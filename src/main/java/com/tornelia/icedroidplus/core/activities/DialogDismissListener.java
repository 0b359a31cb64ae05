/*
 * Click listener that dismisses the given IceAlertDialog; the dashboard activity is stored
 * alongside it, but the click handler only touches the dialog.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

class DialogDismissListener implements View.OnClickListener {
    final DashboardIceActivity activity;
    final IceAlertDialog dialog;

    DialogDismissListener(DashboardIceActivity activity, IceAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
