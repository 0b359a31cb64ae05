package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

/**
 * Worker-thread body started by RefreshClickListener3. It only toggles playback in the manager.
 */
class RefreshRunnable2 implements Runnable {
	final RefreshClickListener3 listener;
	RefreshRunnable2(RefreshClickListener3 rcl) {
		listener = rcl;
	}
	
	@Override
	public void run() {
		IceRadioManager.getInstance().togglePlayback();
	}
}
