/*
 * Greys out and disables the refresh button so it can't be tapped again while loading, then starts
 * loadMessages on the messages fragment.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class MessagesRefreshClickListener implements View.OnClickListener {

	final MessagesFragment fragment;

	MessagesRefreshClickListener(MessagesFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.refreshButton.setEnabled(false);
		fragment.refreshButton.setAlpha(0.5f);

		fragment.loadMessages();
	}
}
