/*
 * Sets the owning layout's touch flag back to true, which re-enables its throttled touch handling.
 */
package com.tornelia.android.widget;

class ResetTouchFlagRunnable implements Runnable {
	final TouchAwareRelativeLayout layout;

	ResetTouchFlagRunnable(TouchAwareRelativeLayout owner) {
		this.layout = owner;
	}

	@Override
	public void run() {
		this.layout.touchEnabled = true;
	}
}
