package com.tornelia.icedroidplus.core.activities;

/**
 * When the room controls activity configuration has been updated, this runnable will show the current view for the
 * new configuration data.
 */
class RoomControlsConfigRefreshRunnable implements Runnable {
    /**
     * Posted to the UI thread after a configUpdate message has replaced the configuration.
     */
    final RoomControlsConnectionCallbacks connectionCallbacks;

    RoomControlsConfigRefreshRunnable(RoomControlsConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public void run() {
        connectionCallbacks.activity.showCurrentView();
    }
}
