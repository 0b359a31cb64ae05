package com.tornelia.android.widget;

/**
 * Called when a picker list comes to rest after scrolling.
 */
public interface OnTimePickerChangedListener
{
	/**
	 * On time changed.
	 */
	public void onTimeChanged();
}
