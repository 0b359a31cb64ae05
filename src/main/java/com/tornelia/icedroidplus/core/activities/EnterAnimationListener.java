/*
 * When an enter animation ends and back navigation is enabled, reveals a hidden back button. It
 * slides the button and title right by the button's width plus its left margin and fades the
 * button in.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tornelia.icedroidplus.core.utility.menu.AnimationListenerAdapter;

class EnterAnimationListener extends AnimationListenerAdapter {
	final MainIceActivity activity;

	EnterAnimationListener(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		super.onAnimationEnd(anim);
		// The alpha check lets this run only while the button is hidden, so repeated enters don't
		// keep shifting the title.
		if(activity.enableBackNavigation && activity.backButton.getAlpha() == 0) {
			activity.titleSwitcher.animate()
				.xBy(((LinearLayout.LayoutParams)activity.backButton.getLayoutParams()).leftMargin + activity.backButton.getWidth());
			activity.backButton.animate()
				.xBy((((LinearLayout.LayoutParams)activity.backButton.getLayoutParams()).leftMargin + activity.backButton.getWidth()));
			activity.backButton.animate().alpha(1);
		}
	}
}
