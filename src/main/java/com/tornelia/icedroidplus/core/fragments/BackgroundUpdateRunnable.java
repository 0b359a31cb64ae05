/*
 * Runs on the UI thread after a pause and sets the dialog's play button background to the tinted
 * play icon.
 */
package com.tornelia.icedroidplus.core.fragments;

class BackgroundUpdateRunnable implements Runnable {
	final BackgroundUpdateCallback callback;
	BackgroundUpdateRunnable(BackgroundUpdateCallback owner) {
		callback = owner;
	}
	
	@Override
	public void run() {
		callback.fragment.playButton.setBackgroundDrawable(callback.fragment.styles.playIconTinted(callback.fragment.context));
	}
}
