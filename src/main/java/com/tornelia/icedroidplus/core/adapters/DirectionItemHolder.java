package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

/**
 * Static holder for the direction list.
 * 
 * 
 */
class DirectionItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final DirectionListAdapter owner;
    
	/**
	 * The view containing the step number.
	 */
	TextViewPlus stepView;

	/**
	 * The view containing the direction.
	 */
	TextViewPlus directionView;

	/**
	 * The view containing the distance and duration.
	 */
	TextViewPlus distanceView;
	
	/**
	 * The adapter fills in the views after construction.
	 */
	DirectionItemHolder(DirectionListAdapter owner) {
		this.owner = owner;
	}
}
