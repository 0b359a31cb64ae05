/*
 * Receives a finished filter: the direction label, airport, airline and time range.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AirportInfo;

public interface FlightStatsFilterListener {
	public void onFilterSelected(String type, AirportInfo airportInfo, String airline, String timeRange);
}
