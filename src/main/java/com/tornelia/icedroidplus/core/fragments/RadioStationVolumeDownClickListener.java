/*
 * Steps the music stream volume down one step through the fragment's AudioManager; flags 0 means
 * no system volume panel is shown.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.media.AudioManager;
import android.view.View;

class RadioStationVolumeDownClickListener  implements View.OnClickListener{
	final RadioStationDialogFragment fragment;
	RadioStationVolumeDownClickListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		fragment.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);	
	}
}
