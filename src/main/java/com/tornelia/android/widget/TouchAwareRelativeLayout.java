/*
 * Relative layout that watches every touch dispatched into it and then passes the touch on to its
 * children unchanged. A package-visible flag, shared with a delayed runnable, throttles the screen
 * timeout work: a handled touch clears the flag, and the runnable posted on this view sets it
 * again five seconds later.
 */
package com.tornelia.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;

public class TouchAwareRelativeLayout extends RelativeLayout {

	boolean touchEnabled = true;
	public Context context;

	public TouchAwareRelativeLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Hides the soft keyboard and, at most once every five seconds, refreshes
	 * the screen brightness and timeout handling.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(
			Context.INPUT_METHOD_SERVICE
		);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		if (touchEnabled) {
			// The brightness and timeout calls need an Activity window; with any other context
			// only the keyboard is hidden and the flag is never cleared.
			if (context instanceof Activity) {
				ScreenTimeoutManager.getInstance().applyBrightness(
					context, ((Activity) context).getWindow(),
					2
				);
				ScreenTimeoutManager.getInstance().scheduleTimeout(context);
				ScreenTimeoutManager.getInstance().scheduleBrightnessDim(
					context, ((Activity) context).getWindow()
				);
				touchEnabled = false;
				postDelayed(new ResetTouchFlagRunnable(this), 5000);
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
