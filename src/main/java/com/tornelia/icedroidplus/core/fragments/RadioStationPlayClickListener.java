/*
 * Each click starts a new thread running RadioStationPlaybackToggleRunnable, so playback toggling
 * never runs on the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RadioStationPlayClickListener implements View.OnClickListener {
	final RadioStationDialogFragment fragment;
	RadioStationPlayClickListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		new Thread(new RadioStationPlaybackToggleRunnable(this)).start();	
	}
}
