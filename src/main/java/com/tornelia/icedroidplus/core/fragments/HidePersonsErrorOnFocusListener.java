/*
 * When the attached field gains focus, hides the fragment's personsError view. Losing focus leaves
 * the error view unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HidePersonsErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HidePersonsErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.personsError.setVisibility(View.GONE);
	}
	
}
