/*
 * Shows one request in detail. onCreate takes the RequestInfo passed in the arguments under the
 * key selectedRequest, onCreateView has the base class inflate the layout, and bindViews then
 * fills the title, status, date and content views and wires the back button. bindViews reads
 * request without a null check, so the fragment must be created with that argument set.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RequestInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

public class RequestDetailFragment extends BaseIceFragment {
	private RequestInfo request;
	
	@Override
	public void bindViews() {
		ImageButton backButton = (ImageButton)rootView.findViewById(ResourceIds.requestsdetailfragment_back);
		backButton.setImageDrawable(themeDrawables.navBackIcon(context));
		// RequestDetailBackListener removes the fragment by the tag RequestDetailFragment, so it must be
		// added under that tag.
		backButton.setOnClickListener(new RequestDetailBackListener(this));
		
		TextViewPlus title = (TextViewPlus)rootView.findViewById(ResourceIds.requestsdetailfragment_title);
		title.setText(request.title);
		
		TextViewPlus status = (TextViewPlus)rootView.findViewById(ResourceIds.requestsdetailfragment_status);
		status.setText(request.status);
		
		TextViewPlus requestDate = (TextViewPlus)rootView.findViewById(ResourceIds.requestsdetailfragment_date);
		// Date and time are joined with a space, then reformatted to two-digit month, day and year
		// separated by dots, followed by a 12-hour time with an AM/PM marker.
		requestDate.setText(DateUtils.reformatDate(request.date + " " + request.time, "MM.dd.yy h:mm a"));
		
		TextViewPlus requestContent = (TextViewPlus)rootView.findViewById(ResourceIds.requestsdetailfragment_content);
		requestContent.setText(request.content);
	}
	
	@Override
	protected void updateLabels() {
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() != null){			
			request = (RequestInfo)getArguments().getParcelable("selectedRequest");
		}
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.inflateLayout(inflater, container, LayoutResources.requests_detail_fragment_layout);
		
		return rootView;	
	}	
}
