/*
 * Orders RadioGenre objects by name, ignoring case, so "blues" sorts before "Jazz"; compare casts
 * both raw arguments.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

final class RadioGenreComparator implements Comparator {
	public int compareByName(RadioGenre left, RadioGenre right) {
		return left.name.compareToIgnoreCase(right.name);
	}

	@Override
	public int compare(Object left, Object right) {
		return compareByName((RadioGenre) left, (RadioGenre) right);
	}
}
