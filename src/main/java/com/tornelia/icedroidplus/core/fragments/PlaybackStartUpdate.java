package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Shows the progress indicator and disables the play button while playback is being prepared
 */
class PlaybackStartUpdate implements Runnable {
    final PlaybackStartCallback owner;

    PlaybackStartUpdate(PlaybackStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.playProgress.setVisibility(View.VISIBLE);
        // Disabled to block repeat taps while preparing; PlaybackReadyUpdate and
        // StationViewRefresher enable it again.
        owner.owner.playButton.setEnabled(false);
    }
}
