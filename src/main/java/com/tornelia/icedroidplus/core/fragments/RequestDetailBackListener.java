/*
 * Removes the fragment registered under the tag "RequestDetailFragment" from the fragment manager.
 * The lookup goes by tag, so the fragment must have been added with exactly that tag.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class RequestDetailBackListener implements View.OnClickListener {
	final RequestDetailFragment fragment;
	RequestDetailBackListener(RequestDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View view) {
		FragmentManager fm = fragment.getFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.remove(fm.findFragmentByTag("RequestDetailFragment"));
		fragmentTransaction.commit();
	}	
}
