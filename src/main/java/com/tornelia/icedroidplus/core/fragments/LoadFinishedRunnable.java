/*
 * Runs on the UI thread once a station is prepared. It hides the spinner, re-enables the button
 * with the tinted stop icon, and shows the filter name and the station name taken from the radio
 * manager.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class LoadFinishedRunnable implements Runnable {
	final LoadFinishedCallback callback;
	LoadFinishedRunnable(LoadFinishedCallback c) {
		callback = c;
	}
	
	@Override
	public void run() {
		callback.fragment.playProgressBar.setVisibility(View.INVISIBLE);
		callback.fragment.playButton.setEnabled(true);
		callback.fragment.playButton.setBackgroundDrawable(callback.fragment.styles.stopIconTinted(callback.fragment.context));
		// autoResume tells which filter ItemClickListener stored before playing: the genre in
		// catalog or the country in country. The field that matches the flag must be non-null
		// here.
		if(IceRadioManager.getInstance().autoResume)
			callback.fragment.filterLabel.setText(IceRadioManager.getInstance().catalog.name);
		else
			callback.fragment.filterLabel.setText(IceRadioManager.getInstance().country.name);
		callback.fragment.filterLabel.setVisibility(View.VISIBLE);
		callback.fragment.stationNameLabel.setText(IceRadioManager.getInstance().currentStation.name);
	}
}
