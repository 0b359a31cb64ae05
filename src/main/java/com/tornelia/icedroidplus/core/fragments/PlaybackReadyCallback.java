/*
 * On a play-failed notification, queues a PlaybackReadyUpdate through the owner's runOnUi to hide
 * the progress indicator and re-enable the play button.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PlayFailedListener;

/**
 * Executes code after the playback fails
 */
class PlaybackReadyCallback implements PlayFailedListener {
    final RadioFragment owner;

    PlaybackReadyCallback(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayFailed() {
        owner.runOnUi(new PlaybackReadyUpdate(this));
    }
}
