/*
 * Forwards the station-prepared event to the UI thread, where LoadFinishedRunnable updates the
 * dialog for the station now playing.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.StationPreparedCallback;

class LoadFinishedCallback implements StationPreparedCallback {
	final RadioStationDialogFragment fragment;
	LoadFinishedCallback(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onStationPrepared() {
		fragment.getActivity().runOnUiThread(new LoadFinishedRunnable(this));
	}
}
