/*
 * Builds map markers for MapIceActivity by geocoding addresses in the background, then calls
 * updateMapMarkers on the UI thread. It does any work only when activity.markers is null or empty,
 * so later runs reuse the existing list. It first tries a green marker for the directionInfo
 * location (address, city and zip joined with spaces), then one default marker for each direction
 * item's directionLocation.
 */
package com.tornelia.icedroidplus.core.activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GeocodeMarkersTask extends AsyncTask {
	
	final MapIceActivity activity;
	
	GeocodeMarkersTask(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		
		if (activity.markers == null || activity.markers.size() == 0) {
			Geocoder geocoder = new Geocoder(activity);
			
			// The list is assigned before any lookup, so markers added so far are kept even if a
			// later lookup fails.
			activity.markers = new ArrayList<MarkerOptions>();
			
			try {
				String baseAddress;
				List<Address> addresses;
				
				baseAddress = activity.directionInfo.address + " " + activity.directionInfo.city + " "
						+ activity.directionInfo.zip;
				
				// Takes only the best match. An empty result adds no marker, and an IOException
				// from the geocoder is printed and skipped so the item loop still runs.
				addresses = geocoder.getFromLocationName(baseAddress, 1);
				if (addresses != null && addresses.size() > 0) {
					double lat = addresses.get(0).getLatitude();
					double lng = addresses.get(0).getLongitude();
					
					LatLng point = new LatLng(lat, lng);
					MarkerOptions option = new MarkerOptions();
					option.a(false);
					option.position(point);
					option.a(activity.directionInfo.locationName);
					option.b(activity.directionInfo.address);
					option.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
					activity.markers.add(option);
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Each item is looked up separately, so a failed or empty lookup drops only that
			// item's marker.
			for (DirectionItemInfo item : activity.directionInfo.directionItems) {
				try {
					List<Address> addresses = geocoder.getFromLocationName(item.directionLocation, 1);
					if (addresses != null && addresses.size() > 0) {
						double lat = addresses.get(0).getLatitude();
						double lng = addresses.get(0).getLongitude();
						
						LatLng point = new LatLng(lat, lng);
						MarkerOptions option = new MarkerOptions();
						option.a(false);
						option.position(point);
						option.a(item.directionTo);
						option.b(item.directionLocation);
						activity.markers.add(option);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Called even when nothing was found, so the activity draws whatever markers exist.
		activity.updateMapMarkers();
	}
}
