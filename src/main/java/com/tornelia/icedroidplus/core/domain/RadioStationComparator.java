/*
 * Orders RadioStation objects by name, ignoring case, so "alpha" sorts before "Beta"; compare
 * casts both raw arguments.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

final class RadioStationComparator implements Comparator {
	public int compareByName(RadioStation left, RadioStation right) {
		return left.name.compareToIgnoreCase(right.name);
	}

	@Override
	public int compare(Object left, Object right) {
		return compareByName((RadioStation) left, (RadioStation) right);
	}
}
