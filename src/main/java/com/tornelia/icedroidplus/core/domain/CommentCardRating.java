/*
 * Builds or recycles a list row for one rating question shown as five star buttons. Each call
 * refills starViews with the row's stars in order. It then activates the first N stars, where N is
 * the question's stored rating string. A single RatingClickListener, shared by all five stars,
 * finds the clicked star's index in starViews to write the rating back and relight the stars.
 * Clicks are therefore resolved against the star views from this factory's latest createView call.
 */
package com.tornelia.icedroidplus.core.domain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import views.ViewFinder;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.domain.ItemViewFactory;
import com.tornelia.icedroidplus.core.utility.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating CommentCard item
 */

public class CommentCardRating extends ItemViewFactory
{

	private ThemeUtils themeUtils = new ThemeUtils();
	/**
	 * Kept in star0 to star4 order, because RatingClickListener reads a star's index here as the
	 * rating minus one.
	 */
	List starViews = new ArrayList();
	private View.OnClickListener starClickListener = new RatingClickListener(this);

	public CommentCardRating(Context context, LayoutInflater inflater, CommentQuestion data)
	{
		super(context, inflater, data);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent)
	{
		RatingViewHolder holder;

		// On first use, the row is inflated, its seven views are looked up, and they are cached in
		// a holder tag for recycled calls.
		if (convertView == null)
		{
			holder = new RatingViewHolder(this);
			convertView = inflater.inflate(LayoutResources.comment_card_rating_row_layout, null);
			holder.numberView = (TextViewPlus) ViewFinder.findView(convertView, ResourceIds.commentcardrating_number);
			holder.questionView = (TextViewPlus) ViewFinder.findView(convertView, ResourceIds.commentcardrating_question);
			holder.star0 = (ImageButton) ViewFinder.findView(convertView, ResourceIds.commentcardrating_star0);
			holder.star1 = (ImageButton) ViewFinder.findView(convertView, ResourceIds.commentcardrating_star1);
			holder.star2 = (ImageButton) ViewFinder.findView(convertView, ResourceIds.commentcardrating_star2);
			holder.star3 = (ImageButton) ViewFinder.findView(convertView, ResourceIds.commentcardrating_star3);
			holder.star4 = (ImageButton) ViewFinder.findView(convertView, ResourceIds.commentcardrating_star4);
			// Each star gets its own starSelector drawable, set once when the row is inflated.
			holder.star0.setImageDrawable(themeUtils.starSelector(context));
			holder.star1.setImageDrawable(themeUtils.starSelector(context));
			holder.star2.setImageDrawable(themeUtils.starSelector(context));
			holder.star3.setImageDrawable(themeUtils.starSelector(context));
			holder.star4.setImageDrawable(themeUtils.starSelector(context));
			convertView.setTag(holder);
		}
		else
		{
			holder = (RatingViewHolder) convertView.getTag();
		}

		holder.numberView.setText(Integer.toString(position + 1) + ".");
		holder.questionView.setText(((CommentQuestion) data).questionText);
		// The list is cleared first, because it holds the stars of the previously built row and
		// would otherwise grow past five.
		starViews.clear();
		starViews.add(holder.star0);
		starViews.add(holder.star1);
		starViews.add(holder.star2);
		starViews.add(holder.star3);
		starViews.add(holder.star4);
		// A recycled row still shows another question's stars: show this question's rating ("" is
		// none)
		String rating = ((CommentQuestion) data).rating;
		// Example: rating "3" gives stars = 3, so stars 0, 1 and 2 are activated and stars 3 and 4
		// are not. An empty rating leaves all five off.
		int stars = rating.isEmpty() ? 0 : Integer.parseInt(rating);
		for (int i = 0; i < starViews.size(); i++)
		{
			((View) starViews.get(i)).setActivated(i < stars);
		}
		// setOnClickListener replaces any earlier listener, so reattaching the shared listener on
		// every call does not stack handlers.
		holder.star0.setOnClickListener(starClickListener);
		holder.star1.setOnClickListener(starClickListener);
		holder.star2.setOnClickListener(starClickListener);
		holder.star3.setOnClickListener(starClickListener);
		holder.star4.setOnClickListener(starClickListener);
		return convertView;
	}
}
