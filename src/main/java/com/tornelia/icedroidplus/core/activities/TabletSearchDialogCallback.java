/*
 * Called through refresh when the map search dialog is dismissed. It reads the origin and
 * destination fields, builds a URL-safe form of each and asks the map activity to fetch directions
 * between them.
 */
package com.tornelia.icedroidplus.core.activities;

import android.net.Uri;

import com.tornelia.icedroidplus.core.fragments.MapSearchDialog;
import com.tornelia.icedroidplus.core.fragments.Refreshable;

class TabletSearchDialogCallback implements Refreshable {
	
	final TabletSearchClickListener parentClick;
	final MapSearchDialog dialog;
	
	TabletSearchDialogCallback(TabletSearchClickListener parentClick, MapSearchDialog dialog) {
		this.parentClick = parentClick;
		this.dialog = dialog;
	}
	
	@Override
	public void refresh() {
		String start = dialog.originEditText.getText().toString();
		String displayStart = start;
		// Spaces become "+" and commas are dropped, so "a b, c" becomes "a+b+c". The raw text is
		// kept for display.
		String startAddress = Uri.encode(start.replace(" ", "+").replace(",", ""), "+");
		String end = dialog.destinationEditText.getText().toString();
		String displayEnd = end;
		// The destination gets the same encoding as the origin. Uri.encode leaves the "+" signs
		// unencoded.
		String endAddress = Uri.encode(end.replace(" ", "+").replace(",", ""), "+");
		
		// The raw text is passed twice, as the query value and as the display value, followed by
		// the encoded form.
		parentClick.activity.fetchDirections(start, displayStart, startAddress, end, displayEnd, endAddress);
	}
	
}
