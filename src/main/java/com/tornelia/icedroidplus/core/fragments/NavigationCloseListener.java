/*
 * Dismisses the navigation dialog when its close button is clicked.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class NavigationCloseListener implements View.OnClickListener {

	final NavigationDialogFragment dialog;

	NavigationCloseListener(NavigationDialogFragment dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
