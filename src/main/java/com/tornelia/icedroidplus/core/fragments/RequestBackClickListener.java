/*
 * On click, closes the requests screen by removing the fragment tagged "RequestFragment" from the
 * requests fragment's manager in one committed transaction.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class RequestBackClickListener implements View.OnClickListener {

	final RequestsFragment requestsFragment;

	RequestBackClickListener(RequestsFragment r){
		requestsFragment= r;
	}

	@Override
	public void onClick(View v) {
    	FragmentManager manager = requestsFragment.getFragmentManager();
    	FragmentTransaction ft = manager.beginTransaction();
        ft.remove(manager.findFragmentByTag("RequestFragment"));
        ft.commit();
	}
	
}
