/*
 * Picks the airport the flight stats screen starts with, shows it as "(code) name", resets the
 * airline filter to the localized "all" label and then calls loadFlightStats. It reaches the
 * screen's state through owner.owner and writes to its views directly, so it has to run where view
 * updates are allowed.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

/**
 * Selects the default airport (or the first one when there is no default),
 * resets the airline filter and loads the flight stats.
 */
class AirportSelectRunnable implements Runnable {

    final AirportListLoader owner;

    AirportSelectRunnable(AirportListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // With a default code, the first airport whose code matches wins; if none matches, the
        // airport and its label keep their previous values.
        if (owner.owner.airportList.defaultAirportCode != null) {
            for (AirportInfo info : owner.owner.airportList.airports)
                if (owner.owner.airportList.defaultAirportCode.equals(info.airportCode)) {

                    owner.owner.airport = info;
                    owner.owner.airportText.setText("(" + owner.owner.airport.airportCode + ") " + owner.owner.airport.name);
                    break;
                }
        } else {
            owner.owner.airport = owner.owner.airportList.airports.get(0);
            owner.owner.airportText.setText("(" + owner.owner.airport.airportCode + ") " + owner.owner.airport.name);
        }

        owner.owner.airline = LocalizedText.getText("flightstats", "allLabel");
        owner.owner.airlineText.setText(owner.owner.airline);

        owner.owner.loadFlightStats();
    }
}
