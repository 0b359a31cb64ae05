/*
 * Shows the spinner and disables the play button while a station prepares, so the button cannot be
 * pressed again until LoadFinishedRunnable or LoadErrorRunnable re-enables it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class LoadStartRunnable implements Runnable {
	final LoadStartCallback callback;
	LoadStartRunnable(LoadStartCallback c) {
		callback = c;
	}
	
	@Override
	public void run() {
		callback.fragment.playProgressBar.setVisibility(View.VISIBLE);
		callback.fragment.playButton.setEnabled(false);
	}
}
