package com.tornelia.icedroidplus.core.activities;

/**
 * When the status of the thermostat has been updated, update the view to match.
 */
class RoomControlsStatusRunnable implements Runnable {
    /**
     * Runs on the UI thread after a status message has stored a new thermostat state.
     */
    final RoomControlsConnectionCallbacks connectionCallbacks;

    RoomControlsStatusRunnable(RoomControlsConnectionCallbacks connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public void run() {
        // No thermostat control may be on screen; the new state is then kept but not shown.
        if (connectionCallbacks.activity.thermostatControl != null) {
            connectionCallbacks.activity.thermostatControl.updateFromState(connectionCallbacks.activity.thermostatState);
        }
    }
}
