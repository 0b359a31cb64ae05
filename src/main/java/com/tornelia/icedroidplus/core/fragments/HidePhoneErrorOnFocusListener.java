/*
 * When the attached field gains focus, hides the fragment's phoneError view. Losing focus leaves
 * the error view unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HidePhoneErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HidePhoneErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.phoneError.setVisibility(View.GONE);
	}
	
}
