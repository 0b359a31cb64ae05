/*
 * Lists the guest's past requests and opens the detail of a tapped one. bindViews wires up the
 * views and starts the first load. RequestLoader then fetches the data on its own thread, replaces
 * the requests field, and posts UI updates through runOnUi. The package-private fields are shared
 * with those helper classes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.RequestInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

import java.util.List;

public class RequestsFragment extends BaseIceFragment {

	ProgressBar progress;
	ListView requestList;
	/**
	 * Raw list written by the loader thread and read by position in the adapter updater and the
	 * item click listener.
	 */
	List requests;
	private ImageButton refreshButton;
	private TextViewPlus titleView;
	ProgressBar profileProgress;

	void showRequestDetail(RequestInfo info){
    	FragmentTransaction ft = getFragmentManager().beginTransaction();

        Bundle b = new Bundle();
        // The detail fragment receives the RequestInfo as a Parcelable under "selectedRequest".
        // replace swaps out whatever sits in the details container.
        b.putParcelable("selectedRequest", info);
        
        RequestDetailFragment detailFragment = new RequestDetailFragment();
        detailFragment.setArguments(b);
        
        ft.replace(ResourceIds.requestsfragment_details, detailFragment, "RequestDetailFragment");
        ft.commit();
	}

	final void loadRequests(){
		new Thread(new RequestLoader(this)).start();
	}
	
	@Override
	public void bindViews() {
		titleView = (TextViewPlus) rootView.findViewById(ResourceIds.requestsfragment_title);
		requestList = (ListView) rootView.findViewById(ResourceIds.requestsfragment_requests);

		requestList.setSelector(themeDrawables.checkedOverlay(context));

		requestList.setOnItemClickListener(new RequestItemClickListener(this));

    	ImageButton backButton;
        
        // Both layouts supply the progress bar. Only the phone layout has a back button, and only
        // then is the activity's profile progress bar looked up.
        if( HttpUtility.isTablet(getActivity())){
        	
	        progress = (ProgressBar) rootView.findViewById(ResourceIds.requestsfragment_progress);
        }
        else{

        	backButton = (ImageButton) rootView.findViewById(ResourceIds.requestsfragment_back);
        	
        	profileProgress = (ProgressBar) getActivity().findViewById(ResourceIds.ProfileFragmentLayout_Progress);
	        progress = (ProgressBar) rootView.findViewById(ResourceIds.requestsfragment_progress);
        	

	 		backButton.setImageDrawable(themeDrawables.navBackIcon(context));
	 		backButton.setOnClickListener(new RequestBackClickListener(this));
        }

		refreshButton = (ImageButton) rootView.findViewById(ResourceIds.requestsfragment_refresh);
		refreshButton.setImageDrawable(themeDrawables.refreshIconTinted(context));
		refreshButton.setOnClickListener(new RequestRefreshClickListener(this));

		// The load starts last, after requestList is set, because the adapter update it posts
		// writes to that list.
		loadRequests();
	}

	@Override
	protected void updateLabels() {
		titleView.setText(LocalizedText.getText("profile", "requestsLabel"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.inflateLayout(inflater, container, LayoutResources.requests_fragment_layout);
		return rootView;
	}

}
