/*
 * Runs on the UI thread with a fresh flight stats result. It builds a FlightStatusAdapter over the
 * fragment's flights. If the adapter has rows, it shows the list and hides the error and filter
 * progress. An empty flight list, or an adapter with no rows, shows the error instead.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.adapters.FlightStatusAdapter;

class FlightStatsResultRunnable implements Runnable {

    final FlightStatsQueryRunnable owner;
    final String airportCode;
    final String flightType;
    
    FlightStatsResultRunnable(FlightStatsQueryRunnable owner, 
            String airportCode, String flightType) {
        
        this.owner = owner;
        this.airportCode = airportCode;
        this.flightType = flightType;
    }
    
    @Override
    public void run() {
        if (!owner.owner.flightHistoryInfos.isEmpty()) {
            // The last argument is true for type "1", the departures code set by
            // FlightStatsQueryRunnable.
            FlightStatusAdapter adapter = new FlightStatusAdapter(
                    owner.owner.getActivity(), 
                    owner.owner.flightHistoryInfos, 
                    airportCode, 
                    flightType.equals("1"));
            // A non-empty flight list is not enough; the adapter's own count decides whether the
            // list is shown.
            if (adapter.getCount() > 0) {
                owner.owner.detailsList.setAdapter(adapter);
                owner.owner.errorLayout.setVisibility(View.GONE);
                owner.owner.filterProgress.setVisibility(View.GONE);
                owner.owner.detailsLayout.setVisibility(View.VISIBLE);
                owner.owner.contentLayout.setVisibility(View.VISIBLE);
            } else {
                owner.owner.showError();
            }
        } else {
            owner.owner.showError();
        }
    }

}
