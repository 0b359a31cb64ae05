/*
 * Restarts a finished video from the restart overlay.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

class RestartClickListener implements View.OnClickListener {

    final VideoDialogFragment fragment;

    RestartClickListener(VideoDialogFragment owner) {
        super();
        this.fragment = owner;
    }

    @Override
    public void onClick(View view) {
        // The seek bar must drop below 100 first, because a new VideoProgressTask returns at once
        // when it reads 100. That task's trackPlayback then calls start().
        this.fragment.progressSeekBar.setProgress(0);
        (new VideoProgressTask(this.fragment)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.fragment.playButton.setBackgroundDrawable(this.fragment.styles.stopIconTinted(this.fragment.context));
        this.fragment.restartLayout.setVisibility(View.GONE);
        // Zero alpha lets the completion listener fade the overlay in again the next time the
        // video ends.
        this.fragment.restartLayout.setAlpha(0.0F);
    }
}
