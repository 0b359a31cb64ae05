/*
 * On the phone layout, a tap on the content header opens FlightStatsFilterFragment in place of
 * this screen. All current filter values and loaded lists are passed to it as arguments.
 * FlightStatsResultListener then carries the chosen filter back.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.ResourceIds;

import java.util.ArrayList;

class ContentHeaderClickListener
  implements View.OnClickListener
{
  final FlightStatsFragment owner;

  ContentHeaderClickListener(FlightStatsFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void onClick(View v)
  {
    FragmentTransaction transaction = owner.getFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putString("type", owner.selectedType);
    bundle.putParcelable("airport", owner.airport);
    bundle.putString("airline", owner.airline);
    bundle.putString("timeRange", owner.timeRange);
    bundle.putParcelable("airportList", owner.airportList);
    // The fields are raw List types. These casts throw ClassCastException if the stored lists are
    // not ArrayList instances.
    bundle.putStringArrayList("airlines", (ArrayList)owner.airlines);
    bundle.putParcelableArrayList("flightHistoryInfoList", (ArrayList)owner.flightHistoryInfos);

    FlightStatsFilterFragment filterFragment = new FlightStatsFilterFragment();
    filterFragment.setArguments(bundle);
    // The result listener wraps this object, and through it the fragment, so the filter's choice
    // updates the same fragment.
    filterFragment.setFilterListener(new FlightStatsResultListener(this));
    // Adding to the back stack lets back navigation return to the statistics screen.
    transaction.replace(ResourceIds.flightstatsfragment_fragment, filterFragment).addToBackStack(filterFragment.getFragmentName());

    transaction.commit();
  }
}
