package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

/**
 * Orders AirportInfo objects by airportCode using case-sensitive String.compareTo.
 */
final class AirportNameComparator implements Comparator {

	/**
	 * Compare the airport codes
	 * @param left source
	 * @param right target
	 * @return integer
	 */
	public int compareNames(AirportInfo left, AirportInfo right){
		return left.airportCode.compareTo(right.airportCode);
	}
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object first, Object second) {
		// Throws ClassCastException for non-AirportInfo arguments and NullPointerException if a
		// code is null.
		return this.compareNames((AirportInfo) first, (AirportInfo) second);
	}

}
