/*
 * Button listener for the phone no-video alert in SubmenuClickListener; each click dismisses the
 * IceAlertDialog given at construction, like DismissVideoDialogListener.
 */
package com.tornelia.icedroidplus.core.utility.menu;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

class VideoDialogDismissListener implements View.OnClickListener {
    final SubmenuClickListener owner;
    final IceAlertDialog dialog;

    VideoDialogDismissListener(SubmenuClickListener owner, IceAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
