/*
 * Starts playback tracking once the video is prepared. The VideoProgressTask runs on the thread
 * pool and calls start() itself, so the button shows the stop icon right away. Welcome videos are
 * recorded as played at this point.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;
import android.os.AsyncTask;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoDialogFragment fragment;

    VideoPreparedListener(VideoDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        (new VideoProgressTask(this.fragment)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.stopIconTinted(this.fragment.context));
        if (this.fragment.isWelcomeVideo) {
            this.fragment.recordWelcomeVideoPlayed();
        }

    }
}
