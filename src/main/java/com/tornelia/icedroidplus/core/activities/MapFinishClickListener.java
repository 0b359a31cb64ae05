/*
 * Click listener that closes the map activity by calling its finish(), whatever view it is
 * attached to.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class MapFinishClickListener implements View.OnClickListener {
	
	final MapIceActivity activity;
	
	MapFinishClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
