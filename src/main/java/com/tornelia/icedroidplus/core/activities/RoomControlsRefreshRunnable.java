package com.tornelia.icedroidplus.core.activities;

/**
 * When the room controls connection has been established, this runnable will show the current view.
 */
class RoomControlsRefreshRunnable implements Runnable {
    /**
     * Posted to the UI thread after a connection, so the current view is redrawn there.
     */
    final RoomControlsConnectionCallbacks connectionCallbacks;

    RoomControlsRefreshRunnable(RoomControlsConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public void run() {
        connectionCallbacks.activity.showCurrentView();
    }
}
