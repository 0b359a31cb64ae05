/*
 * Receives volume-change broadcasts while RadioStationDialogFragment has it registered, and copies
 * the current music stream volume into the dialog's seek bar.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Keeps the volume seek bar in sync with the system music volume
 */
class VolumeChangeReceiver extends BroadcastReceiver {
    final RadioStationDialogFragment fragment;

    VolumeChangeReceiver(RadioStationDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored and the level is read from AudioManager, so any broadcast resyncs
        // the seek bar.
        fragment.volumeSeekBar.setProgress(fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
