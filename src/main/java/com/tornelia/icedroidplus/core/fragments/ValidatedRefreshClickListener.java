/*
 * Submits the RequestDialogFragment only when validateFields returns true. When it returns false,
 * the click does nothing further here.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class ValidatedRefreshClickListener implements View.OnClickListener {

	final RequestDialogFragment fragment;

	ValidatedRefreshClickListener(RequestDialogFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
        if(fragment.validateFields())
        	fragment.submit();
		
	}
	
}
