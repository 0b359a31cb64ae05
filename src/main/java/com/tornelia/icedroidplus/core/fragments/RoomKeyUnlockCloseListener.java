/*
 * Closes the room key unlock dialog on click; nothing else is reset or saved here.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RoomKeyUnlockCloseListener implements View.OnClickListener {
    final RoomKeyUnlockDialogFragment dialog;

    RoomKeyUnlockCloseListener(RoomKeyUnlockDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
