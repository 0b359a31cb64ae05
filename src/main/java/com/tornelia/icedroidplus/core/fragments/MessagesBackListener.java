/*
 * Closes the messages screen by removing the fragment tagged "MessagesFragment" from the fragment
 * manager. MessagesFragment attaches this listener only on phones.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class MessagesBackListener implements View.OnClickListener {

	final MessagesFragment fragment;

	MessagesBackListener(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		FragmentManager fragmentManager = fragment.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment contentFragment = fragmentManager.findFragmentByTag("MessagesFragment");
		transaction.remove(contentFragment);
		transaction.commit();
	}
}
