/*
 * Receives the location result for the print dialog. A location is stored on the fragment and
 * starts the printer search; a null location shows the location error on the UI thread, skipped
 * when the fragment has no activity.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.location.Location;

import com.tornelia.icedroidplus.core.global.location.LocationResultCallback;

class PrintLocationListener
  implements LocationResultCallback
{
  PrintLocationListener(PrintDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLocationResult(Location location)
  {
    if (location != null)
    {
      fragment.location = location;
      fragment.searchPrinters();
    } else
    if (fragment.getActivity() != null)
      fragment.getActivity().runOnUiThread(new LocationErrorRunnable(this));
  }

  final PrintDialogFragment fragment;
}
