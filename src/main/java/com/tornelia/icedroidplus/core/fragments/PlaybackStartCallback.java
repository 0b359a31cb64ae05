/*
 * When playback preparation begins, posts a PlaybackStartUpdate through the owner's runOnUi, which
 * shows the progress indicator and disables the play button.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PrepareStartListener;

/**
 * Executes code when playback preparation starts
 */
class PlaybackStartCallback implements PrepareStartListener {
    final RadioFragment owner;

    PlaybackStartCallback(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepareStarted() {
        owner.runOnUi(new PlaybackStartUpdate(this));
    }
}
