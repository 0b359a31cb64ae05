/*
 * At the end of the slide-out started by the Next button, draws the newly selected view, moves the
 * grid back to its resting position and fades it back in.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

/**
 * The animation listener for the next button in the room controls toolbar.
 */
class RoomControlsNextAnimationListener extends AnimatorEndAdapter {
    final RoomControlsNextListener nextListener;

    RoomControlsNextAnimationListener(RoomControlsNextListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // currentViewIndex was already advanced by the Next listener, so this draws the next view.
        nextListener.activity.showCurrentView();
        nextListener.activity.gridLayout.setX(0f);
        // Clearing the listener keeps the end of the fade-in from running this listener again.
        nextListener.activity.gridLayout.animate().alpha(1f).setListener(null);
    }
}
