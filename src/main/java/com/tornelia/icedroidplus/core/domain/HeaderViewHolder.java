/*
 * Holds the title view of a header row so DailyEventsHeaderAdapter can set new text on a recycled
 * row.
 */
package com.tornelia.icedroidplus.core.domain;

import com.tornelia.android.widget.TextViewPlus;

class HeaderViewHolder {
	final DailyEventsHeaderAdapter adapter;
	public TextViewPlus titleText;
	HeaderViewHolder(DailyEventsHeaderAdapter adapter) {
		this.adapter = adapter;
	}
}
