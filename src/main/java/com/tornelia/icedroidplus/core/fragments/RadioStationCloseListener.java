/*
 * Tells the radio station dialog's listener that it is complete, if one is set, then dismisses the
 * dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RadioStationCloseListener implements View.OnClickListener {
	final RadioStationDialogFragment fragment;
	RadioStationCloseListener(RadioStationDialogFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		if(fragment.listener != null)
			fragment.listener.onComplete();
		fragment.dismiss();
	}
}
