/*
 * At the end of the slide-out started by the Previous button, draws the newly selected view, moves
 * the grid back to its resting position and fades it back in.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

/**
 * The animation listener for the prev button in the room controls toolbar.
 */
class RoomControlsPrevAnimationListener extends AnimatorEndAdapter {
    final RoomControlsPrevListener prevListener;

    RoomControlsPrevAnimationListener(RoomControlsPrevListener prevListener) {
        this.prevListener = prevListener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // currentViewIndex was already moved back by the Previous listener, so this draws the
        // previous view.
        prevListener.activity.showCurrentView();
        prevListener.activity.gridLayout.setX(0f);
        // Clearing the listener keeps the end of the fade-in from running this listener again.
        prevListener.activity.gridLayout.animate().alpha(1f).setListener(null);
    }
}
