package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

final class HomeImageOrderComparator implements Comparator {
	public int compareOrder(HomeImage paramHomeImage1, HomeImage paramHomeImage2) {
		// Sorts in ascending order. Integer comparison avoids the overflow that subtracting two
		// orders could cause.
		return Integer.valueOf(paramHomeImage1.imageOrder).compareTo(Integer.valueOf(paramHomeImage2.imageOrder));
	}

	@Override
	public int compare(Object first, Object second) {
		return compareOrder((HomeImage) first, (HomeImage) second);
	}
}
