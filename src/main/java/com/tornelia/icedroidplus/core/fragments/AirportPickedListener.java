/*
 * Writes a picked AirportInfo into the filter fragment, then resets the airline and refreshes both
 * fields; a result of any other type throws at the cast.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.AirportInfo;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class AirportPickedListener implements com.tornelia.android.widget.ObjectCallback {
	final AirportClickListener owner;
	
	AirportPickedListener(AirportClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object object) {
		owner.owner.airportInfo = (AirportInfo)object;
		// Picking another airport resets the airline filter
		owner.owner.airline = LocalizedText.getText("flightstats","allLabel");
		// Same "(code) name" format bindViews uses, so the field reads alike before and after a
		// pick.
		owner.owner.airportView.setText("(" + owner.owner.airportInfo.airportCode + ") " + owner.owner.airportInfo.name);
		owner.owner.airlineView.setText(owner.owner.airline);
	}
}
