package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link DirectionSectionAdapter} row.
 * 
 * 
 */
class DirectionSectionHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final DirectionSectionAdapter owner;
    
	/**
	 * The section's title view.
	 */
	TextViewPlus titleView;
	
	DirectionSectionHolder(DirectionSectionAdapter owner) {
		this.owner = owner;
	}
}
