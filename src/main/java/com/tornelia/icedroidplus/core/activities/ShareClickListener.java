/*
 * Click listener that renders the current directions as HTML through activity.buildDirectionsHtml
 * and opens a ShareDialogFragment with that text as its "content" argument.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ShareDialogFragment;

class ShareClickListener implements View.OnClickListener {
	
	final MapIceActivity activity;
	
	ShareClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Built at click time, so the HTML matches whatever route is shown at that moment.
		bundle.putString("content", activity.buildDirectionsHtml());
		ShareDialogFragment shareDialog = new ShareDialogFragment();
		shareDialog.setArguments(bundle);
		shareDialog.show(activity.getFragmentManager(), "ShareDialogFragment");
	}
	
}
