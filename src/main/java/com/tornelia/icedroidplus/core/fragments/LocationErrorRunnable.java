/*
 * Runnable that shows the print dialog's localized location-services error; PrintLocationListener
 * posts it to the UI thread because showMessage2 changes views.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.LocalizedText;

class LocationErrorRunnable
  implements Runnable
{
  LocationErrorRunnable(PrintLocationListener locationListener)
  {
    listener = locationListener;
  }

  public void run()
  {
    listener.fragment.showMessage2(LocalizedText.getText("printer", "printerOnErrorLocationServices"));
  }

  final PrintLocationListener listener;
}
