/*
 * Posted to the UI thread when the newest flight stats request gets no response, and makes the
 * fragment show its error state.
 */
package com.tornelia.icedroidplus.core.fragments;

class FlightStatsFailureRunnable implements Runnable {

    final FlightStatsQueryRunnable owner;
    
    FlightStatsFailureRunnable(FlightStatsQueryRunnable owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.owner.showError();
    }
}
