/*
 * When the slide-out finishes, navigates forward, puts the content back at x 0 and fades it in.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class SlideEndListener extends AnimatorEndAdapter
{
	SlideEndListener(final SlideAwayClickListener host)
	{
		this.host = host;
	}
	final SlideAwayClickListener host;
	@Override
    public void onAnimationEnd(Animator animation)
    {
		host.host.navigate(true);
		host.host.contentView2.setX(0f);
		// The listener is cleared because the view's animator keeps it, and it would otherwise
		// navigate again when the fade-in ends.
		host.host.contentView2.animate().alpha(1f).setListener(null);
    }

}
