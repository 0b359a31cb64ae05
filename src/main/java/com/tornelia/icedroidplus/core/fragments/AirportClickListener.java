/*
 * Opens the airport picker when the filter screen's airport field is tapped. It builds an adapter
 * over the filter fragment's airport list with the current airport marked, then pushes a
 * FlightStatPickerFragment onto the back stack in the filter's container. The picker receives an
 * AirportPickedListener for returning the choice.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.AirportPickerAdapter;

class AirportClickListener implements View.OnClickListener {
	final FlightStatsFilterFragment owner;
	
	AirportClickListener(FlightStatsFilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AirportPickerAdapter adapter = new AirportPickerAdapter(owner.getActivity(), owner.airportList, owner.airportInfo);
		FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
		Bundle extras = new Bundle();
		// Lets the picker start at the current airport; the index comes from the adapter, which
		// was given the current AirportInfo.
		extras.putInt("scrollPosition", adapter.getSelectedIndex());
		FlightStatPickerFragment iceFragment = new FlightStatPickerFragment();
		iceFragment.setArguments(extras);
		iceFragment.setAdapter(adapter);
		iceFragment.setPickListener(new AirportPickedListener(this));
		ft.replace(ResourceIds.flightstatsfilterfragment_fragment, iceFragment).addToBackStack(null);
		ft.commit();	
	}
}
