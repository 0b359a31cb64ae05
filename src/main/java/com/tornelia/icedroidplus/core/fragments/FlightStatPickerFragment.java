/*
 * Shows a single scrolling picker over whatever adapter a caller supplies and reports the chosen
 * item. The caller sets the adapter and pick listener through setters and passes the starting
 * position as a "scrollPosition" argument. onCreate reads that position, and bindViews hands both
 * the adapter and the position to the picker widget. Picker changes go to a PickerChangeListener,
 * which forwards them to pickListener and pops this fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornelia.android.widget.FlightStatInfoPicker;
import com.tornelia.android.widget.ObjectCallback;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

public class FlightStatPickerFragment extends BaseIceFragment {
	private FlightStatInfoPicker picker;
	private BaseAdapter adapter;
	/**
	 * Zero when no arguments were given, so the picker then starts at the first item.
	 */
	private int scrollPosition;
	/**
	 * Package-visible so PickerChangeListener can read it; it may stay null, in which case a pick
	 * only pops the back stack.
	 */
	ObjectCallback pickListener;

	@Override
	public void bindViews() {
		picker = (FlightStatInfoPicker)rootView.findViewById(ResourceIds.flightstatsfilterpicker_picker);
		// adapter must have been set through setAdapter before this runs, because it is read only
		// here.
		picker.setPickerAdapter(adapter,scrollPosition);
		picker.setOnFlightStatInfoChangedListener(new PickerChangeListener(this));
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}


	public void setPickListener(ObjectCallback pickListener) {
		this.pickListener = pickListener;
	}

	@Override
	public void updateLabels() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value is read here, before the views are bound, so that bindViews sees it.
		if (getArguments() != null) {
			scrollPosition = getArguments().getInt("scrollPosition");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.inflateLayout(inflater, container, LayoutResources.flight_stats_filter_picker_layout);
		return rootView;
	}
}
