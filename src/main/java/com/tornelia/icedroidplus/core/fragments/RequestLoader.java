/*
 * Fetches the order history on the thread that RequestsFragment.loadRequests starts, posting the
 * session's guestId as JSON to the account order history service. A non-null reply is parsed into
 * the fragment's requests list, and the adapter update is posted to the UI thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.RequestInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class RequestLoader implements Runnable {

	final RequestsFragment requestsFragment;

	RequestLoader(RequestsFragment r){
		requestsFragment= r;
	}
	
	@Override
	public void run() {
		JsonBuilder json = new JsonBuilder();
		json.put("guestId", requestsFragment.userSession.guestUserId);
		String theJson = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSMyAccount.asmx/GetMyAccountOrderHistory", json.toString());

		if(theJson != null){
			requestsFragment.requests = RequestInfo.parseAll(theJson);
			requestsFragment.runOnUi(new RequestAdapterUpdater(this));
		}
				
		// The network-state update is posted in every case, even when the reply is null.
		requestsFragment.runOnUi(new NetworkStateUpdater(this));
	}

}
