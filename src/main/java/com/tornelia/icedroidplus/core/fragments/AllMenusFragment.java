/*
 * Shows a list of menu sections with a progress bar. After the base class inflates the layout,
 * bindViews looks up both views and starts a background load task that is handed this fragment.
 * The sections field is not assigned anywhere in this class.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;

import java.util.List;

public class AllMenusFragment extends BaseIceFragment {
	ListView sectionsList;
	ProgressBar progressBar;
	List sections;
	
	@Override
	public void bindViews() {
		sectionsList = (ListView)rootView.findViewById(ResourceIds.allmenu_sections);
		progressBar = (ProgressBar)rootView.findViewById(ResourceIds.allmenu_progress);
		
		// THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queueing
		// behind them on the default serial executor.
		new AllMenuCardsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void updateLabels() {
	}
	
	@Override
	public String getFragmentName() {
		return "AllMenusFragment";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.inflateLayout(inflater, container, LayoutResources.all_menus_layout);
		return rootView;	
	}	
	
}
