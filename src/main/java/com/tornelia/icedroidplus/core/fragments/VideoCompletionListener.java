/*
 * Marks the end of playback: it sets the seek bar to 100, shows the play icon and fades in the
 * restart overlay. PlayPauseClickListener and VideoProgressTask read that 100 as finished.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoDialogFragment fragment;

    VideoCompletionListener(VideoDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.fragment.progressSeekBar.setProgress(100);
        this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.playIconTinted(this.fragment.context));
        this.fragment.restartLayout.setVisibility(View.VISIBLE);
        this.fragment.restartLayout.animate().alpha(1.0F);
    }
}
