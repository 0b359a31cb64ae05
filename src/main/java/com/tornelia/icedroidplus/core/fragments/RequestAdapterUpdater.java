/*
 * RequestLoader posts this to the UI thread. It sets a new RequestAdapter over the fragment's
 * current requests list on the request list view.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.adapters.RequestAdapter;

class RequestAdapterUpdater implements Runnable {
	
	final RequestLoader loader;
	
	RequestAdapterUpdater(RequestLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.requestsFragment.requestList.setAdapter(new RequestAdapter(loader.requestsFragment.getActivity(), loader.requestsFragment.requests));	
	}
	
}
