/*
 * Runs on the UI thread when sleep ends and puts the tinted play icon on the dialog's play button.
 */
package com.tornelia.icedroidplus.core.fragments;

class ThemeRunnable implements Runnable {
	final ThemeCallback callback;
	ThemeRunnable(ThemeCallback c) {
		callback = c;
	}
	
	@Override
	public void run() {
		callback.fragment.playButton.setBackgroundDrawable(callback.fragment.styles.playIconTinted(callback.fragment.context));
	}
}
