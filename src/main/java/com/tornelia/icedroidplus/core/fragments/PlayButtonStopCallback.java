/*
 * When the sleep timer finishes, passes a PlayButtonStopUpdate to the owner's runOnUi so the play
 * button background is restored on the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.SleepFinishedListener;

/**
 * Executes code when the sleep timer has finished
 */
class PlayButtonStopCallback implements SleepFinishedListener {
    final RadioFragment owner;

    PlayButtonStopCallback(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSleepFinished() {
        owner.runOnUi(new PlayButtonStopUpdate(this));
    }
}
