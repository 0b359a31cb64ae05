/*
 * Switches the dialog to browsing by country when its button is checked. It clears autoResume,
 * loads the country list into the filter list, and loads the stations of the remembered country
 * into the station list.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.adapters.RadioAdapter;
import com.tornelia.icedroidplus.core.adapters.RadioChoiceAdapter;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class SectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RadioStationDialogFragment fragment;
	SectionCheckedListener(RadioStationDialogFragment dialog){
		fragment = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Nothing happens unless the station data holds at least one country.
		if(isChecked && fragment.stations != null && fragment.stations.countries != null && fragment.stations.countries.size() > 0) {
			IceRadioManager.getInstance().autoResume = false;
			// pendingSeekPosition, the country index saved by ItemClickListener, picks both the
			// country and the checked row. For example, a value of 2 with five countries selects
			// the third country, while a value past the end throws.
			IceRadioManager.getInstance().country = fragment.stations.countries.get(IceRadioManager.getInstance().pendingSeekPosition);
			fragment.filtersList.setAdapter(new RadioAdapter(fragment.getActivity(), fragment.stations.countries));
			fragment.filtersList.setItemChecked(IceRadioManager.getInstance().pendingSeekPosition, true);
			fragment.stationsList.setAdapter(new RadioChoiceAdapter(fragment.getActivity(), IceRadioManager.getInstance().country.stations));
		}
	}
}
