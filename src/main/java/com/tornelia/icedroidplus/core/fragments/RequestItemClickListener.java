/*
 * Uses a tapped row's position directly as an index into the fragment's requests list, so the rows
 * must follow that list's order. It then opens that RequestInfo's detail.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.RequestInfo;

class RequestItemClickListener implements AdapterView.OnItemClickListener{

	final RequestsFragment requestsFragment;
	
	RequestItemClickListener(RequestsFragment r){
		requestsFragment = r;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		RequestInfo info = (RequestInfo) requestsFragment.requests.get(position);
		requestsFragment.showRequestDetail(info);
	}
	
}
