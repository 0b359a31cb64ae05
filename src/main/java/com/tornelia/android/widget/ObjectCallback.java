package com.tornelia.android.widget;

/**
 * Object callback interface.
 */
public interface ObjectCallback {
	/**
	 * Performs an action when the object callback is called. 
	 *
	 * @param param Any object parameter that can be used in the callback.
	 */
	void onResult(Object param);
}
