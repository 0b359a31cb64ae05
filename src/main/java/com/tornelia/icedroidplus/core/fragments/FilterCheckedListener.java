/*
 * Works like ChoiceCheckedListener, but changes the sleep level only while the manager holds a
 * sleep timer.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.CompoundButton;

import com.tornelia.icedroidplus.core.utility.IceRadioManager;

class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final RadioStationDialogFragment fragment;
	FilterCheckedListener(RadioStationDialogFragment f) {
		fragment = f;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// While sleepTimer is null the check is ignored and no level is applied. The tag must hold
		// a decimal integer string.
		if(isChecked && IceRadioManager.getInstance().sleepTimer != null)
			IceRadioManager.getInstance().setSleepLevel(Integer.parseInt((String)buttonView.getTag()));
	}
}
