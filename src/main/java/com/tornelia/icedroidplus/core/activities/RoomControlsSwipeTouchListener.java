/*
 * Turns horizontal drags on the controls grid into page changes: the grid follows the finger, and
 * on release a drag longer than a quarter of the screen width clicks Previous or Next, while a
 * shorter one slides the grid back.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.MotionEvent;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * The touch listener for the grid layout that contains all of the controls for the user to interact with.
 */
class RoomControlsSwipeTouchListener implements View.OnTouchListener {
    final RoomControlsIceActivity activity;

    RoomControlsSwipeTouchListener(RoomControlsIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // DOWN
                // On press, touchStartX holds the screen width and touchStartY the raw X of the
                // press; the other cases read them that way.
                activity.touchStartX = HttpUtility.getScreenWidth(activity.context);
                activity.touchStartY = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP: // UP
                float deltaX = event.getRawX() - activity.touchStartY;
                // On a 1080-pixel-wide screen the threshold is 270, so a 300-pixel drag changes
                // the page and a 200-pixel drag does not.
                if (Math.abs(deltaX) > (activity.touchStartX / 4.0f)) {
                    // A rightward drag goes to the previous view and a leftward drag to the next
                    // one, through the buttons' own listeners.
                    if (deltaX > 0) {
                        activity.previousButton.performClick();
                    } else {
                        activity.nextButton.performClick();
                    }
                } else {
                    activity.gridLayout.animate().x(0);
                }

                return true;
            case MotionEvent.ACTION_MOVE: // MOVE
                float relativeDeltaX = event.getRawX() - activity.touchStartY;
                // The grid's X follows the finger's offset from the press, so it tracks the drag
                // directly.
                activity.gridLayout.setX(relativeDeltaX);
                return true;
        }

        // Every event, including unhandled actions, is reported as consumed.
        return true;
    }
}
