package com.tornelia.android.widget;

/**
 * String callback interface.
 */
public interface StringCallback {
	/**
	 * Performs an action when the string callback is called.
	 * 
	 * @param param
	 *            The string parameter.
	 */
	void onResult(String param);
}
