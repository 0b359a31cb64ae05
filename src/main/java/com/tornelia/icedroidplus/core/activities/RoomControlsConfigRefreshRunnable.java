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
        // The new configuration may have fewer views than the one on screen: it starts again at
        // the first view, as Next does after the last
        RoomControlsIceActivity activity = connectionCallbacks.activity;
        if (activity.configuration != null && activity.currentViewIndex >= activity.configuration.views.size()) {
            activity.currentViewIndex = 0;
        }
        connectionCallbacks.activity.showCurrentView();
    }
}
