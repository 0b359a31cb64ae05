package com.tornelia.android.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listens for selection events on a flight stats info list.
 */
class FlightStatInfoItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * The flight stat info picker.
	 */
	final FlightStatInfoPicker picker;

	/**
	 * Constructs a flight stat info item click listener.
	 * 
	 * @param picker
	 *            The flight stat info picker that owns this click listener.
	 */
	FlightStatInfoItemClickListener(final FlightStatInfoPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {

		// The item comes from the picker's own list view, not from the parent passed in. Without a
		// registered listener the selection is dropped.
		if (picker.listener != null) {
			picker.listener
					.onResult(picker.listView.getItemAtPosition(position));
		}
	}
}
