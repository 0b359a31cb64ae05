/*
 * Caches a rating row's number, question and five star views, kept as the row's tag so recycled
 * rows reuse them.
 */
package com.tornelia.icedroidplus.core.domain;

import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;

class RatingViewHolder
{
	final CommentCardRating owner;
	TextViewPlus numberView;
	TextViewPlus questionView;
	ImageButton star0, star1, star2, star3, star4;

	RatingViewHolder(CommentCardRating owner)
	{
		this.owner = owner;
	}
}
