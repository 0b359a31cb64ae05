package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link SectionListAdapter} row.
 * 
 * 
 */
class SectionItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final SectionListAdapter owner;
    
	/**
	 * The section's title view.
	 */
	TextViewPlus titleView;
	
	SectionItemHolder(SectionListAdapter owner) {
		this.owner = owner;
	}
}
