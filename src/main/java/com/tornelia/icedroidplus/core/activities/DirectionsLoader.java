/*
 * Loads the direction listing for MapIceActivity: it posts the current language GUID as JSON to
 * address, parses the reply into activity.directionInfo, lets the activity reload its map content,
 * then hands the list update to DirectionsAdapterUpdater via runOnUiThread.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.domain.MapDirectionInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.domain.Language;

class DirectionsLoader implements Runnable {
	
	final MapIceActivity activity;
	final String address;
	
	DirectionsLoader(MapIceActivity activity, String address) {
		this.activity = activity;
		this.address = address;
	}
	
	@Override
	public void run() {
		
		JsonBuilder json = new JsonBuilder();
		json.put("languageId", Language.getInstance().currentGuid(activity.context));
		String response = HttpUtility.postJson(address, json.toString());
		
		// A null reply leaves directionInfo and every view unchanged.
		if (response != null) {
			activity.directionInfo = MapDirectionInfo.parse(response);
			
			activity.reloadMapContent();
			
			activity.runOnUiThread(new DirectionsAdapterUpdater(this));
		}
	}
}
