package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;
import android.os.AsyncTask;

/**
 * On prepare, starts progress tracking and marks the welcome video as played if it is one.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoDialogFragment fragment;

    VideoPreparedListener(VideoDialogFragment videodialogfragment) {
        super();
        this.fragment = videodialogfragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        (new VideoProgressTask(this.fragment)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.stopIconTinted(this.fragment.context));
        if (this.fragment.isWelcomeVideo) {
            this.fragment.recordWelcomeVideoPlayed();
        }

    }
}
