/*
 * Edits the flight statistics filter, which is made up of a direction, an airport, an airline and
 * a time range. onCreate copies the current values and the choice lists from the arguments into
 * package-visible fields. bindViews then styles the views, shows those values and attaches
 * listeners. The airport, airline and time range fields each open a picker in this fragment's
 * container, and their picked listeners write back into these fields and views. The radio button
 * listeners write the direction to type.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornelia.android.widget.ButtonPlus;
import com.tornelia.android.widget.RadioButtonPlus;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.domain.AirportList;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class FlightStatsFilterFragment extends BaseIceFragment {
	/**
	 * Holds a localized label rather than a key, so changing the language text changes which
	 * values match in bindViews.
	 */
	String type;
	/**
	 * bindViews reads airportCode and name from it, so the "airport" argument must be present.
	 */
	AirportInfo airportInfo;
	/**
	 * Set from arguments or by AirlinePickedListener, and replaced by the localized all label
	 * whenever a new airport is picked.
	 */
	String airline;
	String timeRange;
	/**
	 * airportList, airlines and flightHistoryInfoList are passed on to picker adapters by the
	 * click listeners and never changed here.
	 */
	AirportList airportList;
	List airlines;
	List flightHistoryInfoList;
	/**
	 * Set through setFilterListener; it stays in a package-visible field that the listener classes
	 * here can reach through their owner.
	 */
	FlightStatsFilterListener filterListener;
	
	private RadioButtonPlus departuresButton;
	private RadioButtonPlus arrivalsButton;
	/**
	 * These three views are package-visible so the picked listeners can refresh their text after a
	 * pick.
	 */
	TextViewPlus airportView;
	TextViewPlus airlineView;
	TextViewPlus timeRangeView;
	private ButtonPlus doneButton;

	private TextViewPlus filterTitle;
	private TextViewPlus airportLabel;
	private TextViewPlus airlineLabel;
	private TextViewPlus timeRangeLabel;

	private TextViewPlus arrivalsLabel;

	private TextViewPlus departuresLabel;

	@Override
	public void bindViews() {
		rootView.findViewById(ResourceIds.flightstatsfilterfragment_header).setBackgroundDrawable(themeDrawables.headerBarGradient(context));
		filterTitle = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_title);
		
		// Icon scaled down and centered over the button background
		ScaleDrawable dDrawable = new ScaleDrawable(themeDrawables.departuresIcon(context),Gravity.CENTER,0.8f,0.5f);
		// Level 1 of 10000 makes the ScaleDrawable shrink by nearly the full factors, so the icon
		// covers about 20% of the button's width and 50% of its height; at level 0 it would draw
		// nothing.
		dDrawable.setLevel(1);
		// LayerDrawable draws in array order, so the pressed-state selector is the background and
		// the icon sits on top.
		LayerDrawable dropDownDrawable = new LayerDrawable(new Drawable [] {
				themeDrawables.leftDefaultPressedSelector(context),
				dDrawable
		});
		departuresButton = (RadioButtonPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_departures);
		departuresButton.setBackgroundDrawable(dropDownDrawable);
		// type must be set from the arguments before this runs, since a null type throws here. It
		// holds the localized label, as FlightStatsFragment keeps it, and any other value leaves
		// both buttons unchecked.
		departuresButton.setChecked(type.equals(LocalizedText.getText("flightstats", "departuresLabel")));
		// Attached after setChecked, so the initial check state does not call the listener.
		departuresButton.setOnCheckedChangeListener(new DepartureCheckedListener(this));
		
		dDrawable = new ScaleDrawable(themeDrawables.arrivalsIcon(context),Gravity.CENTER,0.8f,0.5f);
		dDrawable.setLevel(1);
		// Same layering for arrivals, with the right-hand selector paired against the left one
		// used for departures.
		dropDownDrawable = new LayerDrawable(new Drawable [] {
				themeDrawables.rightPressedSelector(context),
				dDrawable
		});
		arrivalsButton = (RadioButtonPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_arrivals);
		arrivalsButton.setBackgroundDrawable(dropDownDrawable);
		// The same label comparison as for departures; this listener is also attached only after
		// the initial state is set.
		arrivalsButton.setChecked(type.equals(LocalizedText.getText("flightstats", "arrivalsLabel")));
		arrivalsButton.setOnCheckedChangeListener(new ArrivalCheckedListener(this));
		
		airportLabel = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_airportlabel);
		airportView = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_airport);
		airportView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
		airportView.setHintTextColor(themeDrawables.focusColors(context));
		// Shows the airport as "(" + code + ") " + name, for example "(ABC) Central".
		airportView.setText("(" + airportInfo.airportCode + ") " + airportInfo.name);
		// Each click listener gets this fragment, and its picked listener reaches the fields
		// through owner.owner.
		airportView.setOnClickListener(new AirportClickListener(this));

		airlineLabel = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_airlinelabel);
		airlineView = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_airline);
		airlineView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
		airlineView.setHintTextColor(themeDrawables.focusColors(context));
		// airline and timeRange are shown as passed in; a missing argument leaves them null.
		airlineView.setText(airline);
		airlineView.setOnClickListener(new AirlineClickListener(this));

		timeRangeLabel = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_timerangelabel);
		timeRangeView = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_timerange);
		timeRangeView.setBackgroundDrawable(themeDrawables.checkedCornerDrawable(context));
		timeRangeView.setHintTextColor(themeDrawables.focusColors(context));
		timeRangeView.setText(timeRange);
		timeRangeView.setOnClickListener(new TimeRangeClickListener(this));
		
		doneButton = (ButtonPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_done);
		doneButton.setBackgroundDrawable(themeDrawables.roundedPressedSelector(context));
		// The done listener is given this fragment, so it can read the current type, airportInfo,
		// airline, timeRange and filterListener.
		doneButton.setOnClickListener(new FlightStatsFilterDoneClickListener(this));

		// These two labels are only looked up here so that updateLabels can set their text.
		arrivalsLabel = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_arrivalslabel);
		departuresLabel = (TextViewPlus)rootView.findViewById(ResourceIds.flightstatsfilterfragment_departureslabel);
	}
	
	/**
	 * Call before the done button is used, since the field starts as null.
	 */
	public void setFilterListener(FlightStatsFilterListener filterListener) {
		this.filterListener = filterListener; 		
	}
	
	@Override
	public void updateLabels() {
		// Writes into views found in bindViews, so this must run after bindViews.
		filterTitle.setText(LocalizedText.getText("flightstats","filterLabel"));
		airportLabel.setText(LocalizedText.getText("flightstats","airportLabel"));
		airlineLabel.setText(LocalizedText.getText("flightstats","airlineLabel"));
		timeRangeLabel.setText(LocalizedText.getText("flightstats","timeRangeLabel"));
		doneButton.setText(LocalizedText.getText("flightstats","doneLabel"));
		arrivalsLabel.setText(LocalizedText.getText("flightstats","arrivalsLabel"));
		departuresLabel.setText(LocalizedText.getText("flightstats","departuresLabel"));
	}

	@Override
	public String getFragmentName() {
		return "FlightStatsFilterFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments every field stays null, so this fragment must be created with a Bundle
		// holding at least type and airport.
		if (getArguments() != null) {
			type = getArguments().getString("type");
			airportInfo = (AirportInfo)getArguments().getParcelable("airport");
			airline = getArguments().getString("airline");
			timeRange = getArguments().getString("timeRange");
			airportList = (AirportList)getArguments().getParcelable("airportList");
			// Reads a String ArrayList; the airline picker adapter receives it unchanged.
			airlines = getArguments().getStringArrayList("airlines");
			// Bundle.get returns Object, so the cast throws if the stored value is not a List.
			flightHistoryInfoList = (List)getArguments().get("flightHistoryInfoList");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the filter layout, which holds the container that the pickers replace.
		super.inflateLayout(inflater, container, LayoutResources.flight_stats_filter_fragment_layout);
		return rootView;
	}
}
