/*
 * Takes the airline chosen in the picker, stores and shows it on the fragment, closes the popup
 * and reloads the statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ObjectCallback;

class AirlineSelectListener
  implements ObjectCallback
{
  final AirlinePopupClickListener owner;

  AirlineSelectListener(AirlinePopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onResult(Object result)
  {
    // The picker's result must be a String; any other type throws ClassCastException here.
    owner.owner.airline = ((String)result);
    owner.owner.airlineText.setText(owner.owner.airline);
    owner.owner.airlinePopup.dismiss();
    owner.owner.loadFlightStats();
  }
}
