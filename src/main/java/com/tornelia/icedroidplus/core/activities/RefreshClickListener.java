/*
 * Click listener that reloads the direction listing through activity.loadDirectionInfo.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	
	final MapIceActivity activity;
	
	RefreshClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadDirectionInfo();
	}
	
}
