/*
 * Closes the date picker popup when its shadow area is tapped, leaving selectedDate unchanged.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {

	final PopupWindow window;
	final DateClickListener listener;
	
	DismissClickListener(DateClickListener listener, PopupWindow window) {
		this.listener = listener;
		this.window = window;
	}
	
	@Override
	public void onClick(View view) {
		window.dismiss();
	}
}
