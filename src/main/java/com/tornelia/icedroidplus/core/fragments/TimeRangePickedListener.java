/*
 * Stores the picked time range on the filter fragment and shows it in the time range field; a
 * result that is not a String throws at the cast.
 */
package com.tornelia.icedroidplus.core.fragments;

class TimeRangePickedListener implements com.tornelia.android.widget.ObjectCallback {
	final TimeRangeClickListener owner;
	
	TimeRangePickedListener(TimeRangeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object object) {
		owner.owner.timeRange = (String)object;
		owner.owner.timeRangeView.setText(owner.owner.timeRange);
	}
}
