/*
 * Completes the messages overlay fade-in started by ShowMessagesClickListener: the overlay and its
 * close button are enabled only when the animation ends, so neither takes clicks mid-fade, and
 * then every listener is removed from the animator.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class ShowMessagesAnimatorListener extends AnimatorEndAdapter
{
    final ShowMessagesClickListener showMessagesOwner;

    ShowMessagesAnimatorListener(ShowMessagesClickListener owner)
    {
        showMessagesOwner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // enable the overlay and its close button
        showMessagesOwner.dashboardActivity.messagesOverlay.setEnabled(true);
        showMessagesOwner.dashboardActivity.messagesCloseButton.setEnabled(true);

        // remove this listener
        animation.removeAllListeners();
    }
}
