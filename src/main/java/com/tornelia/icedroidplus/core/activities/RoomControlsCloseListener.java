package com.tornelia.icedroidplus.core.activities;

import android.view.View;

/**
 * Implements a close button listener so that the room controls interface can be closed by the user.
 */
class RoomControlsCloseListener implements View.OnClickListener {
    /**
     * Close button listener; finishing the activity ends the room controls screen.
     */
    final RoomControlsIceActivity activity;

    RoomControlsCloseListener(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
