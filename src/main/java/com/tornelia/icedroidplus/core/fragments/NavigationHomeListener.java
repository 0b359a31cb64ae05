/*
 * Returns to MainIceActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
 * MainIceActivity in the task instead of stacking a new one, and the dialog's parentEnabled value
 * is passed on as "enableActivityBackNavigation".
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.MainIceActivity;

class NavigationHomeListener implements View.OnClickListener {

	final NavigationDialogFragment dialog;

	NavigationHomeListener(NavigationDialogFragment dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Intent homeIntent = new Intent(this.dialog.getActivity(), MainIceActivity.class);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		homeIntent.putExtra("enableActivityBackNavigation", this.dialog.parentEnabled);
		this.dialog.getActivity().startActivity(homeIntent);
	}
}
