/*
 * Click handler shared by a rating row's five stars. It turns the clicked star's index in the
 * owner's starViews into a one-based rating, so index 2 gives "3". It then activates that star and
 * every star before it.
 */
package com.tornelia.icedroidplus.core.domain;

import android.view.View;

class RatingClickListener implements View.OnClickListener
{
	final CommentCardRating owner;

	RatingClickListener(CommentCardRating owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		int selectedStar = owner.starViews.indexOf(v);
		CommentQuestion question = (CommentQuestion) owner.data;
		question.rating = Integer.toString(selectedStar + 1);

		// Set all stars 0 .. index to active to show them highlighted.
		for (int i = 0; i < owner.starViews.size(); i++)
		{
			((View) owner.starViews.get(i)).setActivated(i <= selectedStar);
		}
	}
}
