/*
 * Opens the room key unlock dialog through the owner's fragment manager, both for real taps on the
 * unlock area and for the programmatic click from showRoomInfo.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class UnlockClickListener implements View.OnClickListener {
    final RoomKeyFragment owner;

    UnlockClickListener(RoomKeyFragment roomKeyFragment) {
        owner = roomKeyFragment;
    }

    @Override
    public void onClick(View v) {
        new RoomKeyUnlockDialogFragment().show(owner.getFragmentManager(), "RoomKeyUnlockDialogFragment");
    }
}
