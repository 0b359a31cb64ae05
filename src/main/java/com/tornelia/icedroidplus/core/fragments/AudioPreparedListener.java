/*
 * Starts the dialog's MediaPlayer once the asynchronous preparation begun in
 * RoomKeyUnlockDialogFragment.playAudio completes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final RoomKeyUnlockDialogFragment dialog;

    AudioPreparedListener(RoomKeyUnlockDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.dialog.mediaPlayer.start();
    }
}
