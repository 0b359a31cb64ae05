/*
 * Closes the message detail by removing the fragment tagged "MessagesDetailFragment", the tag
 * MessagesFragment.openMessageDetail gives it, in a new transaction on the detail fragment's own
 * manager.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {

	final MessageDetailFragment fragment;

	MessageDetailBackListener(MessageDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		FragmentManager fragmentManager = fragment.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment contentFragment = fragmentManager.findFragmentByTag("MessagesDetailFragment");
		transaction.remove(contentFragment);
		transaction.commit();
	}
}
