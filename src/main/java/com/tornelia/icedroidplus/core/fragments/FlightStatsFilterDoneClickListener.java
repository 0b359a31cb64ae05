/*
 * Reports the chosen type, airport, airline and time range to the filter listener, if one is set,
 * then pops the filter fragment off the back stack at once.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class FlightStatsFilterDoneClickListener implements android.view.View.OnClickListener {
	final FlightStatsFilterFragment owner;

	FlightStatsFilterDoneClickListener(FlightStatsFilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.filterListener != null) {
			owner.filterListener.onFilterSelected(owner.type,owner.airportInfo,owner.airline,owner.timeRange);
		}
		owner.getFragmentManager().popBackStackImmediate();
	}
}
