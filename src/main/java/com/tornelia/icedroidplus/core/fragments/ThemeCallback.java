/*
 * Forwards the sleep-finished event to the UI thread, where ThemeRunnable resets the dialog's play
 * button.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.SleepFinishedListener;

class ThemeCallback implements SleepFinishedListener {
	final RadioStationDialogFragment fragment;
	ThemeCallback(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onSleepFinished() {
		fragment.getActivity().runOnUiThread(new ThemeRunnable(this));
	}
}
