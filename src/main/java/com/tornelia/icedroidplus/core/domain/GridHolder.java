/*
 * Caches a row's GridView and its owning grid adapter for view reuse.
 */
package com.tornelia.icedroidplus.core.domain;

import android.widget.GridView;

class GridHolder {
	GridView gridView;
	final AllMenusGridAdapter adapter;

	/**
	 * Constructor
	 * @param owner
	 */
	GridHolder(AllMenusGridAdapter owner) {
		adapter = owner;
	}

}
