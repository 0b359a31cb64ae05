package com.tornelia.icedroidplus.core.utility.menu;

import android.view.animation.Animation;

/**
 * View animation listener with empty callbacks, so a subclass overrides only onAnimationEnd.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
