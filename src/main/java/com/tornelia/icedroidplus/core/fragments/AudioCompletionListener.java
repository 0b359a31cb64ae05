package com.tornelia.icedroidplus.core.fragments;

import android.media.MediaPlayer;

import java.io.File;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final RoomKeyUnlockDialogFragment dialog;
    final File audioFile;

    AudioCompletionListener(RoomKeyUnlockDialogFragment dialog, File audioFile) {
        this.dialog = dialog;
        this.audioFile = audioFile;
    }

    // Replays the key audio up to five times, then deletes the file and closes the dialog.
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.dialog.playCount++;
        // The count rises before the check, so completions 1 to 4 restart playback and the fifth
        // ends it. The audio is heard five times in all.
        if (this.dialog.playCount < 5) {
            this.dialog.mediaPlayer.seekTo(0);
            this.dialog.mediaPlayer.start();
            return;
        }
        // Reset so that a later playback counts from zero again.
        this.dialog.playCount = 0;
        this.audioFile.delete();
        this.dialog.dismiss();
    }
}
