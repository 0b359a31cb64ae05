/*
 * Orders RadioCountry objects by name, ignoring case, so "brazil" sorts before "Chile"; compare
 * casts both raw arguments.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

final class RadioCountryComparator implements Comparator {
	public int compareByName(RadioCountry left, RadioCountry right) {
		return left.name.compareToIgnoreCase(right.name);
	}

	@Override
	public int compare(Object left, Object right) {
		return compareByName((RadioCountry) left, (RadioCountry) right);
	}
}
