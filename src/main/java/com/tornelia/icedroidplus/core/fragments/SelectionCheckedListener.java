/*
 * Sets the manager's sleep level from the tag of whichever button becomes checked and ignores
 * unchecks.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final RadioStationDialogFragment fragment;
	SelectionCheckedListener(RadioStationDialogFragment dialog) {
		fragment = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tag must be a String of decimal digits; for example, a tag "3" sets level 3. Any
		// other tag makes the cast or parseInt throw.
		if(isChecked)
			IceRadioManager.getInstance().setSleepLevel(Integer.parseInt((String)buttonView.getTag()));
	}
}
