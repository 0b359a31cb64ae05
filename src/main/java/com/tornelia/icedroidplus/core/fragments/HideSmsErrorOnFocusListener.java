/*
 * When the attached field gains focus, hides the fragment's smsError view. Losing focus leaves the
 * error view unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideSmsErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HideSmsErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.smsError.setVisibility(View.GONE);
	}
	
}
