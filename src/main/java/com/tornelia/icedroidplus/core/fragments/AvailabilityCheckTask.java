/*
 * Runs on its own thread and asks the radio manager to play one station. If playback succeeds it
 * records the list index as the selected one; if it fails it posts a toast to the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.RadioStation;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class AvailabilityCheckTask  implements Runnable { 
	final int position;
	final ItemClickListener owner;
	final RadioStation info;
	AvailabilityCheckTask(ItemClickListener parent, RadioStation station, int index) {
		owner = parent;
		info = station;
		position = index;
	}
	@Override
	public void run() {
		if(IceRadioManager.getInstance().play(info))
			IceRadioManager.getInstance().selectedIndex = position;
		else if(owner.fragment.getActivity() != null)
				owner.fragment.getActivity().runOnUiThread(new UnavailableToastRunnable(this));
	}
}
