package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.view.View;

class VolumeUpClickListener2 implements View.OnClickListener{
	final RadioStationDialogFragment fragment;
	VolumeUpClickListener2(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		// Raises music volume one step. Flag 0 keeps the system volume panel hidden.
		fragment.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);	
	}
}
