package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener {
	final RadioStationDialogFragment fragment;
	RefreshClickListener3(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		// togglePlayback runs on a new thread, away from the UI thread.
		new Thread(new RefreshRunnable2(this)).start();	
	}
}
