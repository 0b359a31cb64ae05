/*
 * Opens directions for a tapped list item. It detaches the map fragment and builds arguments from
 * the activity's title and origin plus the item's destination. A new directions fragment goes into
 * the directions container on the back stack. It then registers the activity's back stack
 * listener, which restores the map when the user goes back.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.domain.DirectionItemInfo;
import com.tornelia.icedroidplus.core.fragments.MapDirectionsFragment;

class DirectionItemClickListener implements AdapterView.OnItemClickListener {
	final MapIceActivity activity;

	DirectionItemClickListener(MapIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		DirectionItemInfo item = (DirectionItemInfo)parent.getItemAtPosition(index);

		FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
		transaction.detach(activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_mapfragment));

		Bundle extras = new Bundle();
		extras.putString("titleText", activity.title);
		extras.putString("originName", activity.directionInfo.locationName);
		extras.putString("originAddress", activity.directionInfo.address);
		extras.putString("destinationName", item.directionTo);
		extras.putString("destinationAddress", item.directionLocation);

		MapDirectionsFragment newFragment = new MapDirectionsFragment();
		newFragment.setArguments(extras);
		// Putting this transaction on the back stack lets one back press undo both the replace and
		// the detach.
		transaction.replace(ResourceIds.mapsactivity_directionsfragment, newFragment).addToBackStack(null);
		transaction.commit();
		// The listener also fires for this forward change, but it then finds the directions
		// fragment present and does nothing.
		activity.getFragmentManager().addOnBackStackChangedListener(activity.backStackListener);
	}
}
