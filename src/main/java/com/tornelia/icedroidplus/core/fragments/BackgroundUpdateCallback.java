/*
 * Forwards the player's pause event to the UI thread, where BackgroundUpdateRunnable puts the
 * tinted play icon back on the dialog's play button.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PauseListener;

class BackgroundUpdateCallback implements PauseListener {
	final RadioStationDialogFragment fragment;
	BackgroundUpdateCallback(RadioStationDialogFragment dialog) {
		fragment = dialog;
	}
	
	@Override
	public void onPaused() {
		fragment.getActivity().runOnUiThread(new BackgroundUpdateRunnable(this));
	}
}
