/*
 * Orders HomeImage objects by imageOrder, ascending.
 */
package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

final class HomeImageOrderComparator implements Comparator {
	public int compareOrder(HomeImage left, HomeImage right) {
		// Integer.compareTo avoids subtraction overflow; for orders 3 and 1 it returns a positive
		// value, so the image with order 1 sorts first.
		return Integer.valueOf(left.imageOrder).compareTo(Integer.valueOf(right.imageOrder));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareOrder((HomeImage) first, (HomeImage) second);
	}
}
