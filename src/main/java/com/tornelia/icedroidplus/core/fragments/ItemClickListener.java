/*
 * Handles a tap on a station in the dialog. It marks the row checked, copies the dialog's current
 * filter choice into the radio manager, and starts playback on a new thread through
 * AvailabilityCheckTask.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.RadioStation;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class ItemClickListener  implements AdapterView.OnItemClickListener{
	final RadioStationDialogFragment fragment;
	ItemClickListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		final RadioStation rs = (RadioStation)parent.getItemAtPosition(position);
		fragment.stationsList.setItemChecked(position, true);
		// With autoResume set, the chosen genre and its index go into catalog and sleepStartLevel;
		// otherwise the country and its index go into country and pendingSeekPosition.
		// LoadFinishedRunnable later checks the same flag to decide which field labels the filter.
		if(IceRadioManager.getInstance().autoResume) {
			IceRadioManager.getInstance().catalog = fragment.selectedGenre;
			IceRadioManager.getInstance().sleepStartLevel = fragment.selectedGenreIndex;
		}
		else {
			IceRadioManager.getInstance().country = fragment.selectedStation;
			IceRadioManager.getInstance().pendingSeekPosition = fragment.selectedStationIndex;
		}
		new Thread(new AvailabilityCheckTask(this, rs, position)).start();
	}
}
