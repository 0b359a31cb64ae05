/*
 * When the attached field gains focus, hides the fragment's ticketError view. Losing focus leaves
 * the error view unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class HideTicketErrorOnFocusListener implements View.OnFocusChangeListener {

	final RequestDialogFragment fragment;

	HideTicketErrorOnFocusListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus)
        	fragment.ticketError.setVisibility(View.GONE);
	}
	
}
