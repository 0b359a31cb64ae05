/*
 * Closes the fragment's airport popup when the root view is tapped, reaching the fragment through
 * the opening listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class AirportPopupDismissListener
  implements View.OnClickListener
{
  final AirportPopupClickListener owner;

  AirportPopupDismissListener(AirportPopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onClick(View v)
  {
    // The field is null until the airport picker has been shown once.
    if (owner.owner.airportPopup != null)
      owner.owner.airportPopup.dismiss();
  }
}
