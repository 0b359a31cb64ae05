/*
 * Toggles playback from the play button and swaps its icon between play and stop. A seek bar at
 * 100 means the video ended, so the click is handed to the restart view instead of calling
 * start().
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final VideoDialogFragment fragment;

    PlayPauseClickListener(VideoDialogFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.videoView.isPlaying()) {
            this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.playIconTinted(this.fragment.context));
            this.fragment.videoView.pause();
        } else if (this.fragment.progressSeekBar.getProgress() == 100) {
            this.fragment.restartLayout.performClick();
        } else {
            this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.stopIconTinted(this.fragment.context));
            // The running progress task keeps polling during a pause, so resuming needs only
            // start().
            this.fragment.videoView.start();
        }

    }
}
