/*
 * Background task that fetches one route for MapIceActivity and displays it. doInBackground posts
 * to the origin URL with no body, parses the reply into activity.mapInfo and reports success only
 * when at least one route came back. onPostExecute then fills the header, step list and share
 * button from the first route and asks the activity to draw route markers. On failure it shows the
 * location list or the travel-mode panel again (chosen by showList and showMode), resets
 * travelMode to "driving" and shows a localized error.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.adapters.DirectionListAdapter;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.domain.DirectionsResponse;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class DirectionsFetchTask extends AsyncTask {
	
	final MapIceActivity activity;
	final String origin;
	final String endAddress;
	final String startText;
	final String endText;
	final boolean showList;
	final boolean showMode;
	
	DirectionsFetchTask(MapIceActivity activity, String origin, String endAddress, String startText,
			String endText, boolean showList, boolean showMode) {
		this.activity = activity;
		this.origin = origin;
		this.endAddress = endAddress;
		this.startText = startText;
		this.endText = endText;
		this.showList = showList;
		this.showMode = showMode;
	}
	
	protected Boolean fetchDirections(Object... params) {
		
		// Here origin is the request URL. A null reply counts as failure without any parsing.
		String response = HttpUtility.postJson(origin, (String) null);
		boolean didSucceed;
		
		if (response != null) {
			
			activity.mapInfo = DirectionsResponse.parse(response);
			
			// Missing or empty routes count as failure, which guarantees that updateUi's success
			// path can read routes.get(0).
			if (activity.mapInfo != null && activity.mapInfo.routes != null && !activity.mapInfo.routes.isEmpty()) {
				didSucceed = true;
			} else {
				didSucceed = false;
			}
		} else {
			didSucceed = false;
		}
		
		return didSucceed;
	}
	
	protected void updateUi(Boolean success) {
		
		if (success) {
			if (activity.mapInfo.routes != null && activity.mapInfo.routes.size() > 0) {
				// Overwrites the first route's bounds field with endAddress.
				activity.mapInfo.routes.get(0).bounds = endAddress;
				
				activity.startLocationView.setText(startText);
				activity.startAddressView.setText(activity.mapInfo.routes.get(0).startAddress);
				activity.endLocationView.setText(endAddress);
				activity.endAddressView.setText(activity.mapInfo.routes.get(0).endAddress);
				activity.overviewView.setText(activity.mapInfo.routes.get(0).distance + " - "
						+ activity.mapInfo.routes.get(0).duration);
				
				activity.directionsList.setAdapter(new DirectionListAdapter(activity,
						activity.mapInfo.routes.get(0).steps));
				
				activity.railProgress.setVisibility(View.GONE);
				activity.directionsWrapper.setVisibility(View.VISIBLE);
				activity.shareButton.setVisibility(View.VISIBLE);
				
				activity.drawRouteMarkers(startText, endText);
				
			} else {
				
				activity.railProgress.setVisibility(View.GONE);
				// showList takes priority: when both flags are true, only the location list is
				// shown again.
				if (showList) {
					activity.locationsList.setVisibility(View.VISIBLE);
					activity.locationsList.clearChoices();
					activity.locationsList.requestLayout();
				} else if (showMode) {
					activity.directionsWrapper.setVisibility(View.VISIBLE);
					activity.driveButton.setChecked(true);
				}
				activity.travelMode = "driving";
			}
		} else {
			activity.railProgress.setVisibility(View.GONE);
			if (showList) {
				activity.locationsList.setVisibility(View.VISIBLE);
				activity.locationsList.clearChoices();
				activity.locationsList.requestLayout();
			} else if (showMode) {
				activity.directionsWrapper.setVisibility(View.VISIBLE);
				activity.driveButton.setChecked(true);
			}
			activity.travelMode = "driving";
			
			activity.showMessage(LocalizedText.getText("directions", "noDirectionsErrorText"));
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// Runs on a worker thread so the network call stays off the UI thread, and onPostExecute
		// runs back on the UI thread.
		return fetchDirections(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		updateUi((Boolean)result);
	}
}
