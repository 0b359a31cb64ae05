/*
 * Undoes LoadStartRunnable after a failed play: it hides the spinner, enables the play button
 * again and shows the tinted play icon so playback can be retried.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class LoadErrorRunnable implements Runnable {
	final LoadErrorCallback callback;
	LoadErrorRunnable(LoadErrorCallback c) {
		callback = c;
	}
	
	@Override
	public void run() {
		callback.fragment.playProgressBar.setVisibility(View.INVISIBLE);
		callback.fragment.playButton.setEnabled(true);
		callback.fragment.playButton.setBackgroundDrawable(callback.fragment.styles.playIconTinted(callback.fragment.context));
	}
}
