package com.tornelia.android.widget;

/**
 * Manages scroll callbacks.
 */
public interface ScrollListener {
	/**
	 * Notifies this scroll event listener of the scroll position.
	 * 
	 * @param view The scroll view.
	 * @param x The current x position.
	 * @param y The current y position.
	 * @param oldX The old x position.
	 * @param oldY The old y position.
	 */
	void onScrolled(IceScrollView view, int x, int y, int oldX, int oldY);
}
