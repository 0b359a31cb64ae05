package com.tornelia.icedroidplus.core.adapters;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the one-line row of {@link SectionListAdapter} and {@link SectionItemAdapter}.
 * 
 * 
 */
class SectionItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final SelectableAdapter owner;
    
	/**
	 * The section's title view.
	 */
	TextViewPlus titleView;
	
	SectionItemHolder(SelectableAdapter owner) {
		this.owner = owner;
	}
}
