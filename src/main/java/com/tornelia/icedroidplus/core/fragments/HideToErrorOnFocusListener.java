/*
 * When the attached field gains focus, hides the fragment's toError view. Losing focus leaves the
 * error view unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideToErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HideToErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.toError.setVisibility(View.GONE);
	}
	
}
