/*
 * Caches the title and image views of one menu row built by MenuAdapter2, so rebinding skips view
 * lookups.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;

class MenuViewHolder
{
	final MenuAdapter2 owner;

	MenuViewHolder( MenuAdapter2 owner )
	{
		this.owner = owner;
	}

	public TextViewPlus name;

	public ImageView image;
}
