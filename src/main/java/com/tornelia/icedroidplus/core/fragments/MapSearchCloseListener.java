/*
 * Closes the map search dialog without validating input or notifying its search listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class MapSearchCloseListener implements View.OnClickListener {
	final MapSearchDialog dialog;

	MapSearchCloseListener(MapSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
