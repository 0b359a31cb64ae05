package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	
	final MapIceActivity activity;
	
	FinishClickListener2(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// finish() is overridden in BaseIceActivity to add the fade transition.
		activity.finish();
	}
	
}
