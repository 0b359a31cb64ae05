/*
 * Switches the fragment's flight type to departures when the departures button becomes checked,
 * then reloads the statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class DeparturesCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final FlightStatsFragment owner;

  DeparturesCheckedListener(FlightStatsFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only the newly checked state acts. The uncheck that comes with choosing arrivals does
    // nothing here.
    if (isChecked) {
      // The stored type is the localized label text, not a fixed key.
      owner.selectedType = LocalizedText.getText("flightstats", "departuresLabel");
      owner.loadFlightStats();
    }
  }
}
