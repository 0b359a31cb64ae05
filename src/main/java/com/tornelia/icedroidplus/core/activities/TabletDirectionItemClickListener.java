/*
 * List-item listener that resets the travel mode, stores the tapped DirectionItemInfo as
 * selectedItem and fetches directions for it.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;

class TabletDirectionItemClickListener implements AdapterView.OnItemClickListener {
	
	final MapIceActivity activity;
	
	TabletDirectionItemClickListener(MapIceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The reset runs before the fetch, so the fetch uses the reset mode rather than the
		// previous item's mode.
		activity.resetTravelMode();
		
		// The cast requires the adapter to hold DirectionItemInfo objects, and any other type
		// throws ClassCastException.
		activity.selectedItem = (DirectionItemInfo)parent.getItemAtPosition(position);
		activity.fetchDirectionsForItem(activity.selectedItem);
	}
}
