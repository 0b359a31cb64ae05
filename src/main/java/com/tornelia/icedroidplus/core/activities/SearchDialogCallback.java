/*
 * Turns the search dialog's input into a directions screen. refresh reads the origin and
 * destination text and uses each string as both name and address. Like the list item handler, it
 * detaches the map fragment, puts a new directions fragment on the back stack and registers the
 * activity's back stack listener.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.os.Bundle;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.MapDirectionsFragment;
import com.tornelia.icedroidplus.core.fragments.MapSearchDialog;
import com.tornelia.icedroidplus.core.fragments.Refreshable;

class SearchDialogCallback implements Refreshable {
	final SearchClickListener owner;
	final MapSearchDialog dialog;

	SearchDialogCallback(SearchClickListener owner, MapSearchDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void refresh() {
		// Empty fields pass through as empty strings; nothing here checks them.
		String origin = dialog.originEditText.getText().toString();
		String destination = dialog.destinationEditText.getText().toString();
		Bundle extras = new Bundle();
		// The title comes from the map activity reached through the click listener that created
		// this callback.
		extras.putString("titleText", owner.activity.title);
		extras.putString("originName", origin);
		extras.putString("originAddress", origin);
		extras.putString("destinationName", destination);
		extras.putString("destinationAddress", destination);

		MapDirectionsFragment newFragment = new MapDirectionsFragment();
		newFragment.setArguments(extras);

		FragmentTransaction transaction = owner.activity.getFragmentManager().beginTransaction();
		transaction.detach(owner.activity.getFragmentManager().findFragmentById(ResourceIds.mapsactivity_mapfragment));
		transaction.replace(ResourceIds.mapsactivity_directionsfragment, newFragment).addToBackStack(null);
		transaction.commit();
		owner.activity.getFragmentManager().addOnBackStackChangedListener(owner.activity.backStackListener);
	}
}
