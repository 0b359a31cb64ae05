/*
 * Closes the fragment's time-range popup when the root view is tapped, reaching the fragment
 * through the opening listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class TimeRangePopupDismissListener
  implements View.OnClickListener
{
  final TimeRangePopupClickListener owner;

  TimeRangePopupDismissListener(TimeRangePopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onClick(View v)
  {
    // The field is null until the time-range picker has been opened once.
    if (owner.owner.timeRangePopup != null)
      owner.owner.timeRangePopup.dismiss();
  }
}
