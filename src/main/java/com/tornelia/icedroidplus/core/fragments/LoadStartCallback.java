/*
 * Forwards the prepare-started event to the UI thread, where LoadStartRunnable puts the dialog
 * into its loading state.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.PrepareStartListener;

class LoadStartCallback implements PrepareStartListener {
	final RadioStationDialogFragment fragment;
	LoadStartCallback(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onPrepareStarted() {
		fragment.getActivity().runOnUiThread(new LoadStartRunnable(this));
	}
}
