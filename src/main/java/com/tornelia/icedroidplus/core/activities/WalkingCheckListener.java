/*
 * Checked-change listener for the walking option. Checking it sets travelMode to "walking" and
 * refetches directions for the activity's selectedItem, while unchecking does nothing.
 */
package com.tornelia.icedroidplus.core.activities;

import android.widget.CompoundButton;

class WalkingCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final MapIceActivity activity;
	
	WalkingCheckListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			activity.travelMode = "walking";
			activity.fetchDirectionsForItem(activity.selectedItem);						
		}
	}
	
}
