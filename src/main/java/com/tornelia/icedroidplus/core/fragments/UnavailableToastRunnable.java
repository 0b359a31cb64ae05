/*
 * Shows a long toast on the UI thread, using the fragment's activity, saying that the station from
 * AvailabilityCheckTask is unavailable.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.Toast;

class UnavailableToastRunnable implements Runnable {
	final AvailabilityCheckTask task;
	
	UnavailableToastRunnable(AvailabilityCheckTask t) {
		task = t;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.owner.fragment.getActivity(), task.info.name + " is unavailable", Toast.LENGTH_LONG).show();
	}
}
