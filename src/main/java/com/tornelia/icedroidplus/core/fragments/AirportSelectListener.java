/*
 * Applies an airport chosen in the picker: stores it, resets the airline filter, updates both
 * fields, closes the popup and reloads the statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ObjectCallback;
import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class AirportSelectListener
  implements ObjectCallback
{
  final AirportPopupClickListener owner;

  AirportSelectListener(AirportPopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onResult(Object result)
  {
    // The result must be an AirportInfo, or the cast throws.
    owner.owner.airport = ((AirportInfo)result);
    // A new airport resets the airline filter to the localized "all" label, so an earlier airline
    // choice does not carry over.
    owner.owner.airline = LocalizedText.getText("flightstats", "allLabel");
    // Shows the code in brackets before the name, e.g. code "ABC" and name "Central" give "(ABC)
    // Central".
    owner.owner.airportText.setText("(" + owner.owner.airport.airportCode + ") " + owner.owner.airport.name);
    owner.owner.airlineText.setText(owner.owner.airline);
    owner.owner.airportPopup.dismiss();
    owner.owner.loadFlightStats();
  }
}
