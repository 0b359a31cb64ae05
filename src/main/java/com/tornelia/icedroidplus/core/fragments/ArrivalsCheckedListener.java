/*
 * Switches the fragment's flight type to arrivals when the arrivals button becomes checked, then
 * reloads the statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class ArrivalsCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FlightStatsFragment owner;

  ArrivalsCheckedListener(FlightStatsFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecked events are ignored. A switch between the two radio buttons therefore triggers one
    // reload, from the button that became checked.
    if (isChecked) {
      // The localized label itself is stored as the type, so it changes with the language.
      owner.selectedType = LocalizedText.getText("flightstats", "arrivalsLabel");
      owner.loadFlightStats();
    }
  }
}
