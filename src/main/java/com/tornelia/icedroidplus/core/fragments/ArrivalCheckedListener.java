/*
 * Sets the filter direction to the localized arrivals label when the arrivals radio button becomes
 * checked.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class ArrivalCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FlightStatsFilterFragment owner;
	
	ArrivalCheckedListener(FlightStatsFilterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Uncheck events are ignored, so type follows whichever button was just checked, not the
		// one losing its check.
		if (isChecked) {
			owner.type = LocalizedText.getText("flightstats", "arrivalsLabel");
		}
	}
}
