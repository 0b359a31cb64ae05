/*
 * Moves the room controls to the next view, wrapping to the first after the last, and slides the
 * grid off to the left while it fades; the animation listener then draws the new view.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * The button listener for when a user pushes the next button.
 */
class RoomControlsNextListener implements View.OnClickListener {
    final RoomControlsIceActivity activity;

    RoomControlsNextListener(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.configuration != null && activity.configuration.views != null) {
            // Both buttons are disabled while the animation runs, so further presses cannot change
            // the index mid-transition.
            activity.previousButton.setEnabled(false);
            activity.nextButton.setEnabled(false);
            ++activity.currentViewIndex;
            // With three views, index 2 becomes 3 here and wraps to 0.
            if (activity.currentViewIndex >= activity.configuration.views.size()) {
                activity.currentViewIndex = 0;
            }

            activity.touchStartX = HttpUtility.getScreenWidth(activity.context);
            // Moves the grid one screen width to the left, off the screen.
            activity.gridLayout.animate().x(activity.touchStartX * -1);
            activity.gridLayout.animate().alpha(0f).setListener(new RoomControlsNextAnimationListener(this));
        }
    }
}
