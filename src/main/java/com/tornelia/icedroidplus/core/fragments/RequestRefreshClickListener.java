/*
 * Hides the request list, shows the progress bar, and starts a new background load of the
 * fragment's requests.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class RequestRefreshClickListener implements View.OnClickListener {

	final RequestsFragment requestsFragment;

	RequestRefreshClickListener(RequestsFragment r){
		requestsFragment= r;
	}
	
	@Override
	public void onClick(View v) {
		requestsFragment.requestList.setVisibility(View.GONE);
		requestsFragment.progress.setVisibility(View.VISIBLE);

		requestsFragment.loadRequests();
	}
	
}
