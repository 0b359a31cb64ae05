/*
 * Closes the request dialog when its dismiss control is clicked, with no other state change.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RequestDialogDismissClickListener implements View.OnClickListener {

	final RequestDialogFragment fragment;
	
	RequestDialogDismissClickListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
        fragment.dismiss();
		
	}
	
}
