/*
 * Raises the music stream volume by one step per click through AudioManager, without showing the
 * system volume panel.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.view.View;

/**
 * Executes code when the volume up button is clicked
 */
class VolumeUpClickListener implements View.OnClickListener {
    final RadioFragment owner;

    VolumeUpClickListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
    }
}
