/*
 * Applies a time range chosen in the picker: stores and shows it, closes the popup and reloads the
 * statistics.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.android.widget.ObjectCallback;

class TimeRangeSelectListener
  implements ObjectCallback
{
  final TimeRangePopupClickListener owner;

  TimeRangeSelectListener(TimeRangePopupClickListener listener)
  {
    owner = listener;
  }

  @Override
  public void onResult(Object result)
  {
    // The result must be a String. It becomes the timeRange filter value as it stands.
    owner.owner.timeRange = ((String)result);
    owner.owner.timeRangeText.setText(owner.owner.timeRange);
    owner.owner.timeRangePopup.dismiss();
    owner.owner.loadFlightStats();
  }
}
