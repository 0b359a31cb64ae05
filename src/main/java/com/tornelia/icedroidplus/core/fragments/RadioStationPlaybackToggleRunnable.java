package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

/**
 * Worker-thread body started by RadioStationPlayClickListener. It only toggles playback in the manager.
 */
class RadioStationPlaybackToggleRunnable implements Runnable {
	final RadioStationPlayClickListener listener;
	RadioStationPlaybackToggleRunnable(RadioStationPlayClickListener rcl) {
		listener = rcl;
	}
	
	@Override
	public void run() {
		IceRadioManager.getInstance().togglePlayback();
	}
}
