/*
 * Handles a tap in the dialog's filter list. It checks the row, stores the tapped item and its
 * index on the dialog, and refills the station list with that item's stations.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.adapters.RadioChoiceAdapter;
import com.tornelia.icedroidplus.core.domain.RadioGenre;
import com.tornelia.icedroidplus.core.domain.RadioCountry;
import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class ItemSelectListener implements AdapterView.OnItemClickListener{
	final RadioStationDialogFragment fragment;
	ItemSelectListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		fragment.filtersList.setItemChecked(position, true);
		// autoResume decides the item type: true means the filter list holds RadioGenre items and
		// false means RadioCountry items, so the flag must match the adapter being shown or the
		// cast fails. ItemClickListener later copies the stored choice into the manager.
		if(IceRadioManager.getInstance().autoResume) {
			fragment.selectedGenre = (RadioGenre) parent.getItemAtPosition(position);
			fragment.selectedGenreIndex = position;
			fragment.stationsList.setAdapter(new RadioChoiceAdapter(fragment.getActivity(), fragment.selectedGenre.stations));
		}
		else {
			fragment.selectedStation = (RadioCountry) parent.getItemAtPosition(position);
			fragment.selectedStationIndex = position;
			fragment.stationsList.setAdapter(new RadioChoiceAdapter(fragment.getActivity(), fragment.selectedStation.stations));
		}
	}
}
