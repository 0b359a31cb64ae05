package com.tornelia.icedroidplus.core.domain;

import java.util.Comparator;

/**
 * Orders modifiers by the natural order of price.amount; each modifier and its price must be
 * non-null.
 */
class OptionSetModifierSortComparator implements Comparator {

	final OptionSet optionSet;

	/**
	 * @param optionSet The option set that owns the compared modifiers
	 */
	OptionSetModifierSortComparator(OptionSet optionSet) {
		super();
		this.optionSet = optionSet;
	}

	public int compareByName(OptionSetModifier left, OptionSetModifier right) {
		return left.price.amount.compareTo(right.price.amount);
	}

	@Override
	public int compare(Object left, Object right) {
		// Anything other than an OptionSetModifier throws ClassCastException here.
		return compareByName((OptionSetModifier) left, (OptionSetModifier) right);
	}
}
