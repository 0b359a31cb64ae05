/*
 * Steps the music stream volume up one step through the fragment's AudioManager; flags 0 means no
 * system volume panel is shown.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.view.View;

class RadioStationVolumeUpClickListener implements View.OnClickListener{
	final RadioStationDialogFragment fragment;
	RadioStationVolumeUpClickListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		fragment.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);	
	}
}
