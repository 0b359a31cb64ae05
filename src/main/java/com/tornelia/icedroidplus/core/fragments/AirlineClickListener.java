/*
 * Opens the airline picker when the filter screen's airline field is tapped. It builds an adapter
 * from the filter fragment's airline and flight history lists and its current airline, then swaps
 * a FlightStatPickerFragment into the filter's fragment container. An AirlinePickedListener is
 * attached so that the pick is written back to the filter fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.FlightStatInfoPickerAdapter;

class AirlineClickListener implements View.OnClickListener {
	final FlightStatsFilterFragment owner;
	
	AirlineClickListener(FlightStatsFilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		FlightStatInfoPickerAdapter adapter = new FlightStatInfoPickerAdapter(owner.getActivity(), owner.airlines, owner.flightHistoryInfoList, owner.airline);
		FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
		Bundle extras = new Bundle();
		// The adapter's selected index goes in as scrollPosition, which FlightStatPickerFragment
		// reads in onCreate and passes to its picker with the adapter.
		extras.putInt("scrollPosition", adapter.getSelectedIndex());
		FlightStatPickerFragment iceFragment = new FlightStatPickerFragment();
		iceFragment.setArguments(extras);
		iceFragment.setAdapter(adapter);
		iceFragment.setPickListener(new AirlinePickedListener(this));
		// Adding to the back stack is what lets PickerChangeListener pop back to the filter screen
		// after a pick.
		ft.replace(ResourceIds.flightstatsfilterfragment_fragment, iceFragment).addToBackStack(null);
		ft.commit();	
	}
}
