/*
 * Finishes the messages overlay fade-out begun by HideOverlayClickListener: when the animation
 * ends, it sets the overlay to GONE so it takes no layout space, then strips all listeners from
 * that animator.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;
import android.view.View;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class HideOverlayAnimatorListener extends AnimatorEndAdapter
{
    final HideOverlayClickListener hideOverlayOwner;

    HideOverlayAnimatorListener(HideOverlayClickListener owner)
    {
        hideOverlayOwner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // set the visibility to none
        hideOverlayOwner.dashboardActivity.messagesOverlay.setVisibility(View.GONE);

        // remove this listener
        animation.removeAllListeners();
    }
}
