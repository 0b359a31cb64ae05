package com.tornelia.icedroidplus.core.utility.menu;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a subclass overrides only onAnimationEnd.
 */
public abstract class AnimatorEndAdapter implements Animator.AnimatorListener {

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
