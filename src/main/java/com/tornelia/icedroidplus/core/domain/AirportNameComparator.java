package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

/**
 * Orders AirportInfo objects by airportCode using case-sensitive String.compareTo.
 */
final class AirportNameComparator implements Comparator {

	/**
	 * Compare the airport codes
	 * @param paramAirportInfo1 source
	 * @param paramAirportInfo2 target
	 * @return integer
	 */
	public int compareNames(AirportInfo paramAirportInfo1, AirportInfo paramAirportInfo2){
		return paramAirportInfo1.airportCode.compareTo(paramAirportInfo2.airportCode);
	}
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		// Throws ClassCastException for non-AirportInfo arguments and NullPointerException if a
		// code is null.
		return this.compareNames((AirportInfo) obj1, (AirportInfo) obj2);
	}

}
