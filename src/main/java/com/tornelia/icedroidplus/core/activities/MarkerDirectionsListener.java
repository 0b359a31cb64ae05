/*
 * Marker callback for MapIceActivity that opens directions in a fragment. For a qualifying marker
 * it finds the matching DirectionItemInfo and detaches the map fragment. It then places a
 * MapDirectionsFragment with the route's names and addresses into the directions container and
 * adds the change to the back stack. Finally it registers the activity's backStackListener on the
 * fragment manager.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.j;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;
import com.tornelia.icedroidplus.core.fragments.MapDirectionsFragment;

class MarkerDirectionsListener implements e {
	
	final MapIceActivity activity;
	
	MarkerDirectionsListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(j marker) {
		
		// The marker is skipped when either its a() equals the location name or its b() equals the
		// location address, so a marker matching the location in either value does nothing.
		if (!activity.directionInfo.locationName.equals(marker.a()) && !activity.directionInfo.address.equals(marker.b())) {
			
			DirectionItemInfo info = activity.directionInfo.findDirectionItem(marker);
			
			FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
			
			// Detached rather than removed, so popping this back-stack entry attaches the same map
			// fragment again.
			transaction.detach(activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_mapfragment));
			
			Bundle bundle = new Bundle();
			bundle.putString("titleText", activity.title);
			// The same keys as a tap on the list: from the hotel to the marker's place.
			bundle.putString("originName", activity.directionInfo.locationName);
			bundle.putString("originAddress", activity.directionInfo.address);
			bundle.putString("destinationName", info.directionTo);
			bundle.putString("destinationAddress", info.directionLocation);
			
			Fragment directionsFragment = new MapDirectionsFragment();
			directionsFragment.setArguments(bundle);
			
			transaction.replace(ResourceIds.mapsactivity_directionsfragment, directionsFragment).addToBackStack(null);
			transaction.commit();
			
			activity.getFragmentManager().addOnBackStackChangedListener(activity.backStackListener);
		}
	}
}
