package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link GenericSubSectionAdapter} row.
 * 
 * 
 */
class SubSectionItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final GenericSubSectionAdapter owner;
    
	/**
	 * The sub section's title view.
	 */
	TextViewPlus titleView;
	
	SubSectionItemHolder(GenericSubSectionAdapter owner) {
		this.owner = owner;
	}
}
