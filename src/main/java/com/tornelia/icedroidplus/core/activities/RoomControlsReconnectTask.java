/*
 * Timer task that reconnects the room controls to the data subscription server, dropping a stale
 * connection first and clearing the activity's reference to itself afterwards.
 */
package com.tornelia.icedroidplus.core.activities;

import java.util.TimerTask;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.subscription.DataSubscriptionManager;

/**
 * The runnable that manages reconnecting to the data subscription provider.
 */
class RoomControlsReconnectTask extends TimerTask {
    final RoomControlsIceActivity activity;

    RoomControlsReconnectTask(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is cleared before disconnecting, so only one run per connect drops the old
        // connection.
        if (activity.stale) {
            activity.stale = false;
            DataSubscriptionManager.getInstance().disconnect();
        }

        Logger.debug("RoomControlsActivity", "reconnecting...");
        // The activity's dataListener receives the events of the new connection.
        DataSubscriptionManager
                .getInstance()
                .subscribe(
                        GlobalSettings.getInstance().roomControlsServer,
                        activity.dataListener
                );

        // Clears the activity's reference to this task once the subscribe call has been made.
        activity.reconnectTask = null;
    }
}
