/*
 * Click listener that opens a MapSearchDialog with the location's address passed as its
 * "defaultAddress" argument. It then sets a TabletSearchDialogCallback, holding this listener and
 * the dialog, as the dialog's dismiss listener.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.MapSearchDialog;

class TabletSearchClickListener implements View.OnClickListener {
	
	final MapIceActivity activity;
	
	TabletSearchClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("defaultAddress", activity.directionInfo.address);
		MapSearchDialog searchDialog = new MapSearchDialog();
		searchDialog.setArguments(bundle);
		searchDialog.show(activity.getFragmentManager(), "MapSearchDialogFragment");
		searchDialog.setDismissListener(new TabletSearchDialogCallback(this, searchDialog));
	}
}
