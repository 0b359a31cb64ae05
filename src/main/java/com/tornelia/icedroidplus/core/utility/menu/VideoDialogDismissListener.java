package com.tornelia.icedroidplus.core.utility.menu;

import android.view.View;

import com.tornelia.android.widget.IceAlertDialog;

/**
 * Closes the phone no-video alert. Clicking it takes no other action.
 */
class VideoDialogDismissListener implements View.OnClickListener {
    final MenuClickListener2 owner;
    final IceAlertDialog dialog;

    VideoDialogDismissListener(MenuClickListener2 owner, IceAlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
