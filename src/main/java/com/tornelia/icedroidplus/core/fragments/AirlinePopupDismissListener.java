/*
 * Closes the fragment's airline popup when the root view is tapped, reaching the fragment through
 * the listener that opened it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class AirlinePopupDismissListener
  implements View.OnClickListener
{
  final AirlinePopupClickListener owner;

  AirlinePopupDismissListener(AirlinePopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onClick(View v)
  {
    // The field stays null until the airline picker has been opened at least once.
    if (owner.owner.airlinePopup != null)
      owner.owner.airlinePopup.dismiss();
  }
}
