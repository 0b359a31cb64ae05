/*
 * Applies a filter chosen on the phone filter screen. It hides every content area and shows
 * progress, stores the four values on the fragment, updates the summary texts and reloads the
 * statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.domain.AirportInfo;

class FlightStatsResultListener
  implements FlightStatsFilterListener
{
  final ContentHeaderClickListener owner;

  FlightStatsResultListener(ContentHeaderClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onFilterSelected(String type, AirportInfo airport, String airline, String timeRange)
  {
    // Everything is hidden first; showError later shows contentLayout again on phones if the query
    // fails.
    owner.owner.contentLayout.setVisibility(View.GONE);
    owner.owner.errorLayout.setVisibility(View.GONE);
    owner.owner.detailsLayout.setVisibility(View.GONE);
    owner.owner.filterProgress.setVisibility(View.VISIBLE);
    owner.owner.selectedType = type;
    owner.owner.airport = airport;
    owner.owner.airline = airline;
    owner.owner.timeRange = timeRange;
    // airport must be non-null, since its fields are read here without a check. The format is
    // "(code) name", as in the airport picker.
    owner.owner.airportText.setText("(" + owner.owner.airport.airportCode + ") " + owner.owner.airport.name);
    owner.owner.airlineText.setText(owner.owner.airline);
    owner.owner.timeRangeText.setText(owner.owner.timeRange);
    // typeText exists only in the phone layout, which is the only one where this listener is
    // created.
    owner.owner.typeText.setText(owner.owner.selectedType);

    // All four values were just set, so the guard in loadFlightStats passes unless the filter
    // returned nulls.
    owner.owner.loadFlightStats();
  }
}
