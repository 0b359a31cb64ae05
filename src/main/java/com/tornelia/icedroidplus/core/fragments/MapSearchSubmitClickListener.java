/*
 * When the inputs pass validation, dismisses the map search dialog and then asks its search
 * listener to refresh.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class MapSearchSubmitClickListener implements View.OnClickListener {
	final MapSearchDialog dialog;

	MapSearchSubmitClickListener(MapSearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Invalid input keeps the dialog open.
		if (dialog.validateInputs()) {
			dialog.dismiss();

			if (dialog.searchListener != null) {
				dialog.searchListener.refresh();
			}
		}
	}
}
