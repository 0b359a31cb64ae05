/*
 * Fetches the airport list on a worker thread by posting an empty JSON body to the service URL,
 * and parses the reply into the fragment. UI work is handed back through runOnUi.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AirportList;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class AirportListLoader
  implements Runnable
{
  final FlightStatsFragment owner;

  AirportListLoader(FlightStatsFragment fragment)
  {
    owner = fragment;
  }

  @Override
  public void run()
  {
    String url = GlobalSettings.getInstance().icsUrl + "WSTransportationService.asmx/getAirportList";
    // A null response counts as failure, and the airport field is cleared instead of the list
    // being parsed.
    String response = HttpUtility.postJson(url, "");
    if (response != null)
    {
      owner.airportList = AirportList.parse(response);
      owner.runOnUi(new AirportSelectRunnable(this));
    }
    else
    {
      owner.runOnUi(new Runnable()
      {
        @Override
        public void run()
        {
          owner.airportText.setText("");
        }
      });
    }

    // Runs after both branches, so connection visibility is refreshed on success and on failure.
    owner.runOnUi(new ConnectionVisibilityRunnable(this));
  }
}
