/*
 * Polls a VideoView on a background thread and reports progress to the dialog. onPreExecute hides
 * the video behind a loading spinner. trackPlayback starts playback and every 250 ms publishes the
 * percent played and the position in milliseconds. updateProgress reveals the video once the
 * percent is between 1 and 99, moves the seek bar and prints the time.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class VideoProgressTask extends AsyncTask {

    final VideoDialogFragment fragment;
    int duration = 0;
    int playPosition = 0;

    VideoProgressTask(VideoDialogFragment dialog) {
        super();
        this.fragment = dialog;
    }

    protected Void trackPlayback(Void params[]) {
        this.fragment.videoView.start();

        // Poll the player and publish progress until the seek bar reaches the end or the dialog
        // closes
        do {
            try {
                this.duration = this.fragment.videoView.getDuration();
                this.playPosition = this.fragment.videoView.getCurrentPosition();
                // This is an integer percent of the duration: 30000 ms played of 120000 ms gives
                // 25. The seek bar is updated later on the main thread, so the check below may
                // still read an earlier value.
                this.publishProgress(new Integer[]{Integer.valueOf(100 * this.playPosition / this.duration), Integer.valueOf(this.playPosition)});
                if (this.fragment.progressSeekBar.getProgress() >= 100) {
                    return null;
                }
                // One poll every 250 ms, so the updates do not flood the main thread.
                Thread.sleep(250);
            } catch (Exception e) {
                // Any exception in a pass is printed, and the loop goes on to its condition check.
                e.printStackTrace();
            }
        } while (this.fragment.progressSeekBar.getProgress() <= 100 && this.duration > -1
                && this.fragment.isAdded());

        // Reached when the seek bar passes 100, the duration is -1 or less, or the fragment is no
        // longer added.
        return null;
    }

    protected void updateProgress(Integer values[]) {
        super.onProgressUpdate(values);
        if (values[0].intValue() > 0 && values[0].intValue() < 100) {
            this.fragment.videoView.setAlpha(1.0F);
            this.fragment.loadingProgress.setVisibility(View.GONE);
        }

        this.fragment.progressSeekBar.setProgress(values[0].intValue());
        // The position in ms is treated as a UTC instant, so "m:ss" prints the elapsed time: 75000
        // ms gives 1:15.
        Date currentPosition = new Date(values[1].intValue());
        SimpleDateFormat durFormat = new SimpleDateFormat("m:ss");
        durFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String positionTime = durFormat.format(currentPosition);
        this.fragment.currentTimeText.setText(positionTime);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.trackPlayback((Void[]) params);
    }

    @Override
    protected void onPreExecute() {
        this.fragment.videoView.setAlpha(0.0F);
        this.fragment.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.updateProgress((Integer[]) values);
    }
}
