/*
 * Restores the map screen once the directions fragment leaves the back stack. When the directions
 * container is empty, it reattaches the map fragment that the direction handlers detached,
 * rebuilds the locations list from the activity's direction items and reloads the map.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.DirectionSectionAdapter;

class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
	final MapIceActivity activity;

	BackStackChangeListener(MapIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
		if(activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_directionsfragment) == null) {
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			transaction.attach(activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_mapfragment));
			transaction.commit();

			activity.locationsList.setAdapter(new DirectionSectionAdapter(activity, activity.directionInfo.directionItems));

			activity.reloadMapContent();

			// The handlers that open directions add this listener again on each visit, so removing
			// it here confines it to one visit.
			activity.getFragmentManager().removeOnBackStackChangedListener(activity.backStackListener);
		}
	}
}
