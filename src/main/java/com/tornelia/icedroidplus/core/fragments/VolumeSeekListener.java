/*
 * Maps the dialog's seek bar directly onto the music stream volume.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
	final RadioStationDialogFragment fragment;
	VolumeSeekListener(RadioStationDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The progress value is used unchanged as the volume index, so a progress of 5 sets index
		// 5. Flags of 0 show no system volume UI, and because fromUser is ignored, changes made in
		// code also set the volume.
		fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
