/*
 * Opens the time range picker when the filter screen's time range field is tapped. It builds a
 * FlightStatTimeAdapter around the current range and pushes a FlightStatPickerFragment onto the
 * back stack in the filter's container. The picker receives a TimeRangePickedListener for the
 * result.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.FlightStatTimeAdapter;

class TimeRangeClickListener implements View.OnClickListener {
	final FlightStatsFilterFragment owner;
	
	TimeRangeClickListener(FlightStatsFilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The current timeRange is passed in so the adapter can report its index as the starting
		// position.
		FlightStatTimeAdapter adapter = new FlightStatTimeAdapter(owner.getActivity(), owner.timeRange);
		FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
		Bundle extras = new Bundle();
		extras.putInt("scrollPosition", adapter.getSelectedIndex());
		FlightStatPickerFragment iceFragment = new FlightStatPickerFragment();
		iceFragment.setArguments(extras);
		iceFragment.setAdapter(adapter);
		iceFragment.setPickListener(new TimeRangePickedListener(this));
		// Replaces the filter content; the back stack entry lets the picker pop back to it after a
		// pick.
		ft.replace(ResourceIds.flightstatsfilterfragment_fragment, iceFragment).addToBackStack(null);
		ft.commit();	
	}
}
