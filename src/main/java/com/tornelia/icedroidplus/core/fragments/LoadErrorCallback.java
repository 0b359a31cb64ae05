/*
 * Forwards a failed-play event to the UI thread, where LoadErrorRunnable restores the dialog's
 * play controls.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PlayFailedListener;

class LoadErrorCallback implements PlayFailedListener {
	final RadioStationDialogFragment fragment;
	LoadErrorCallback(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onPlayFailed() {
		fragment.getActivity().runOnUiThread(new LoadErrorRunnable(this));
	}
}
