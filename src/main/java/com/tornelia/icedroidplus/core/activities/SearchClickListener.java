/*
 * Opens the map search dialog on click with an empty argument bundle. A SearchDialogCallback is
 * passed as the dialog's dismiss listener, turning the entered origin and destination into
 * directions.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.MapSearchDialog;

class SearchClickListener implements View.OnClickListener {
	final MapIceActivity activity;

	SearchClickListener(MapIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle dialogBundle = new Bundle();
		MapSearchDialog dialog = new MapSearchDialog();
		dialog.setArguments(dialogBundle);
		dialog.show(activity.getFragmentManager(), "MapSearchDialogFragment");
		dialog.setDismissListener(new SearchDialogCallback(this, dialog));
	}
}
