/*
 * On a pause notification, posts a PlayButtonBackgroundUpdate through the owner's runOnUi so the
 * play button is reset on the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PauseListener;

/**
 * Resets the play button when playback is paused
 */
class PlayButtonRefreshCallback implements PauseListener {
    final RadioFragment owner;

    PlayButtonRefreshCallback(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPaused() {
        owner.runOnUi(new PlayButtonBackgroundUpdate(this));
    }
}
