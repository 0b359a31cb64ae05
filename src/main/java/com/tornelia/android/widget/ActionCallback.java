package com.tornelia.android.widget;

/**
 * Action callback interface.
 */
public interface ActionCallback {
	/**
	 * Performs an action. 
	 */
	void onAction();
}
