/*
 * Forwards a value picked in FlightStatPickerFragment to its pickListener, if one is set.
 */
package com.tornelia.icedroidplus.core.fragments;

class PickerChangeListener implements com.tornelia.android.widget.ObjectCallback {
	final FlightStatPickerFragment owner;
	
	PickerChangeListener(FlightStatPickerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object object) {
		if (owner.pickListener != null) {
			owner.pickListener.onResult(object);
		}
		// The immediate pop returns to the screen that pushed the picker before this callback
		// returns.
		owner.getFragmentManager().popBackStackImmediate();
	}
}
