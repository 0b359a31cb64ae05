/*
 * Runs on the UI thread after DirectionsLoader's fetch. It fills activity.locationsList with a
 * section adapter over directionInfo.directionItems, hides the progress indicator, shows the list
 * and hides the share button, which DirectionsFetchTask shows only once a route is displayed.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.adapters.DirectionSectionAdapter;

class DirectionsAdapterUpdater implements Runnable {
	
	final DirectionsLoader loader;
	
	DirectionsAdapterUpdater(DirectionsLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void run() {
		
		// Reaches the activity through the loader, because this runnable holds only the loader.
		loader.activity.locationsList
				.setAdapter(new DirectionSectionAdapter(loader.activity, loader.activity.directionInfo.directionItems));
		
		loader.activity.railProgress.setVisibility(View.GONE);
		loader.activity.locationsList.setVisibility(View.VISIBLE);
		loader.activity.shareButton.setVisibility(View.GONE);
	}
}
