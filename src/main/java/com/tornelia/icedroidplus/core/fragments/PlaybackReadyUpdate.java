/*
 * Runs on the UI thread after playback fails and reverses PlaybackStartUpdate: it hides the
 * spinner, re-enables the play button and restores its play background.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * Executes code after the playback fails
 */
class PlaybackReadyUpdate implements Runnable {
    final PlaybackReadyCallback owner;

    PlaybackReadyUpdate(PlaybackReadyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.playProgress.setVisibility(View.INVISIBLE);
        owner.owner.playButton.setEnabled(true);
        owner.owner.playButton.setBackgroundDrawable(owner.owner.themeDrawables.radioPlaySelector(owner.owner.context));
    }
}
