/*
 * Caches the image, name, description and price views of one store item row, with a reference to
 * its StoreItemAdapter.
 */
package com.tornelia.icedroidplus.core.adapters;

import android.widget.ImageView;

import com.tornelia.android.widget.TextViewPlus;

class StoreItemHolder
{
	final StoreItemAdapter	owner;

	ImageView		imageView;
	TextViewPlus	nameView;
	TextViewPlus	descriptionView;
	TextViewPlus	priceView;

	StoreItemHolder(final StoreItemAdapter owner)
	{
		this.owner = owner;
	}
}
