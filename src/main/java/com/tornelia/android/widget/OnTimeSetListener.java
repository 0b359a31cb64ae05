package com.tornelia.android.widget;

/**
 * onTimeSet listener used by the alarm time picker to communicate the time to calling classes 
 *
 */
public interface OnTimeSetListener
{
	/**
	 * @param hour
	 * @param minute
	 * @param meridiem null for 24 hr
	 */
	public void onTimeSet(String hour, String minute, String meridiem);
}
