package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link MenuGridAdapter} row.
 * 
 * 
 */
class MenuGridHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final MenuGridAdapter owner;
	/**
	 * The menu image.
	 */
	public ImageView imageView;

	/**
	 * The menu name.
	 */
	public TextViewPlus nameView;

	/**
	 * The premium decoration shown on premium menus.
	 */
	public RelativeLayout premiumDecoration;
	
	/**
	 * The adapter fills in the views after construction.
	 */
	MenuGridHolder(MenuGridAdapter owner) {
		this.owner = owner;
	}
}
