/*
 * Forwards taps on the unregister button to the owning fragment, which starts the task that
 * removes this device from the service.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class UnregisterClickListener implements View.OnClickListener {
    final RoomKeyFragment owner;

    UnregisterClickListener(RoomKeyFragment roomKeyFragment) {
        owner = roomKeyFragment;
    }

    @Override
    public void onClick(View v) {
        owner.unregisterRoomKey();
    }
}
