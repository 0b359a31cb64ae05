/*
 * Closes the activity on click, calling clearBackStack before finish.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MainIceActivity activity;

	FinishClickListener(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearBackStack();
		activity.finish();
	}
}
