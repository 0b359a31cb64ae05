package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tornelia.android.widget.TextViewPlus;

/**
 * A holder for the {@link MenuAdapter} row.
 * 
 * 
 */
class MenuItemHolder {
    /**
     * The adapter that created this holder, fixed at construction.
     */
    final MenuAdapter owner;
    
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
	MenuItemHolder(MenuAdapter owner) {
		this.owner = owner;
	}
}
