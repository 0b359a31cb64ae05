/*
 * When the attached field gains focus, hides the fragment's fromError view. Losing focus leaves
 * the error view as it is.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideFromErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HideFromErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.fromError.setVisibility(View.GONE);
	}
	
}
