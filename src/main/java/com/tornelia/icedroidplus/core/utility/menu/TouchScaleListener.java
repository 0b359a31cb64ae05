package com.tornelia.icedroidplus.core.utility.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks the touched view while it is pressed and restores it on release or cancel. The scale
 * is the share taken off: 0.25 shows the view at 75% of its size. The touch is never consumed, so
 * the view's own click handling still runs.
 */
public class TouchScaleListener implements View.OnTouchListener {

	private final float scale;

	public TouchScaleListener() {
		this(0.1F);
	}

	public TouchScaleListener(float scale) {
		this.scale = scale;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			view.animate().scaleX(1.0F - scale).scaleY(1.0F - scale).setDuration(100);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100);
			break;
		}
		return false;
	}
}
