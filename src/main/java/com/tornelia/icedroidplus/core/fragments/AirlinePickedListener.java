/*
 * Stores the airline picked in the picker as the filter fragment's airline and shows it in the
 * airline field; a result that is not a String throws at the cast.
 */
package com.tornelia.icedroidplus.core.fragments;

class AirlinePickedListener implements com.tornelia.android.widget.ObjectCallback {
	final AirlineClickListener owner;
	
	AirlinePickedListener(AirlineClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object object) {
		owner.owner.airline = (String)object;
		owner.owner.airlineView.setText(owner.owner.airline);
	}
}
