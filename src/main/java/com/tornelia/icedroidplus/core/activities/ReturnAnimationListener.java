/*
 * Completes a return step when the content wrapper's exit animation ends. It resizes the wrapper
 * for the current position and pops the top fragment. When the stack is then empty and back
 * navigation is off, it hides the back button. Finally it pops the title and starts the stored
 * animation.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tornelia.icedroidplus.core.utility.menu.AnimationListenerAdapter;

class ReturnAnimationListener extends AnimationListenerAdapter {
	final MainIceActivity activity;
	final Animation animation;

	ReturnAnimationListener(MainIceActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// With a fraction of 0.5 and 1200 available, the height becomes 600; the cast drops any
		// fractional part.
		activity.contentWrapper.getLayoutParams().height = (int)(activity.fractionForStep(activity.currentPosition) * activity.getAvailableHeight());

		// popBackStackImmediate runs at once, so the entry count checked next already reflects
		// this pop.
		activity.getFragmentManager().popBackStackImmediate();
		if(!activity.enableBackNavigation && activity.getFragmentManager().getBackStackEntryCount() == 0 && activity.backButton.getAlpha() > 0.0f) {
			activity.titleSwitcher.animate().xBy((activity.backButton.getWidth() + ((LinearLayout.LayoutParams)activity.backButton.getLayoutParams()).leftMargin) * -1);
			activity.backButton.animate().xBy((activity.backButton.getWidth() + ((LinearLayout.LayoutParams)activity.backButton.getLayoutParams()).leftMargin) * -1);
			activity.backButton.animate().alpha(0);
		}
		activity.popTitle();
		activity.contentWrapper.startAnimation(animation);
	}
}
