/*
 * Caches a header row's title view and the header adapter that created it, for reuse.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.android.widget.TextViewPlus;

class HeaderHolder {

	TextViewPlus title;
	final AllMenusHeaderAdapter adapter;

	/**
	 * Constructor
	 * @param owner
	 */
	HeaderHolder(AllMenusHeaderAdapter owner) {
		adapter = owner;
	}
	
	
	

}
