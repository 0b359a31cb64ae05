package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

/**
 * The final listener for when a message has been displayed. Fade the message out after a delay.
 */
class StoreMessageFadeOutListener extends AnimatorEndAdapter {
    final StoreItemAddedListener listener;

    StoreMessageFadeOutListener(StoreItemAddedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Keeps the message visible for 3000 ms before fading it out; the view's animator keeps its
        // listener, so it is taken off first or the fade-out's end would start another fade-out.
        listener.activity.cartToast.animate().setListener(null).setStartDelay(3000).alpha(0f);
    }
}
