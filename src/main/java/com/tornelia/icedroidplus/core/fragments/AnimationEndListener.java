/*
 * Finishes a slide-out: it navigates through the owner's parent, snaps contentView2 back to x 0
 * and fades it in. Clearing the listener stops this callback from firing again when the fade ends.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class AnimationEndListener extends AnimatorEndAdapter {

    final SlideOutClickListener owner;

    AnimationEndListener(SlideOutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.parent.navigate(false);
        owner.parent.contentView2.setX(0.0f);
        owner.parent.contentView2.animate().alpha(1.0f).setListener(null);
    }

}
