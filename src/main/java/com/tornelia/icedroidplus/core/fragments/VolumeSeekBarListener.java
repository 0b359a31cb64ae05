/*
 * Writes each seek bar position straight into the music stream volume through the owner's
 * AudioManager. Touch start and stop need no handling.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Adjusts the audio manager on volume change
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final RadioFragment owner;

    VolumeSeekBarListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also set the volume. Flags 0
        // shows no system volume panel.
        owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
