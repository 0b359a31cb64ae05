/*
 * Forwards a tapped list row to the owning options picker's listener, casting the row item to
 * String; with no listener set, the tap is ignored.
 */
package com.tornelia.android.widget;

import android.view.View;
import android.widget.AdapterView;

class OptionsPickerItemClickListener implements AdapterView.OnItemClickListener {
	final OptionsPicker picker;

	OptionsPickerItemClickListener(OptionsPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (this.picker.listener != null) {
			this.picker.listener.onResult((String) parent.getItemAtPosition(position));
		}
	}
}
