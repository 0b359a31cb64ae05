/*
 * Done button handler: reloads the events with the chosen filter, then pops the filter screen to
 * return to the list.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

	final DailyEventsFilterFragment owner;
	
	DoneClickListener(DailyEventsFilterFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		
		owner.eventsFragment.reloadEvents();
		owner.getFragmentManager().popBackStackImmediate();
	}
}
