/*
 * Marker callback that handles any marker whose a() and b() both differ from directionInfo's
 * location name and address. It makes the matching direction item the activity's selectedItem and
 * fetches its directions.
 */
package com.tornelia.icedroidplus.core.activities;

import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.j;

class MarkerInfoClickListener implements e {
	
	final MapIceActivity activity;
	
	MarkerInfoClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(j marker) {
		if (!activity.directionInfo.locationName.equals(marker.a()) && !activity.directionInfo.address.equals(marker.b())) {
			activity.selectedItem = activity.directionInfo.findDirectionItem(marker);
			activity.fetchDirectionsForItem(activity.selectedItem);
		}
	}
}
