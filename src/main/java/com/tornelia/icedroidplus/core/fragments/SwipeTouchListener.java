/*
 * Lets the user drag the announcement content sideways. On release it either flips the page
 * through the back or forward button or springs the content back to x 0.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class SwipeTouchListener implements View.OnTouchListener
{
	SwipeTouchListener(final AnnouncementDetailDialogFragment host)
	{
		this.host = host;
	}
	
	final AnnouncementDetailDialogFragment host;
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		final int action = event.getAction();
		switch(action & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				// On touch down, touchDownX holds the screen width used to compute the threshold,
				// and touchDownY holds the finger's starting raw x.
				host.touchDownX = HttpUtility.getScreenWidth(host.context);
				host.touchDownY = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				final float moveX = event.getRawX();
				final float deltaX = moveX - host.touchDownY;
				host.contentView2.setX(deltaX);
				break;
			case MotionEvent.ACTION_UP:
				final float moveX2 = event.getRawX();
				final float deltaX2 = moveX2 - host.touchDownY;
				// a swipe across more than a quarter of the screen flips the page
				if(Math.abs(deltaX2) > host.touchDownX / 4.0f)
				{
					// Example: a width of 1080 gives a threshold of 270; dragging from 500 to 150
					// makes deltaX2 -350, so forward is clicked, while +350 would click back.
					if(deltaX2 > 0)
					{
						host.backButton.performClick();
					}
					else
					{
						host.forwardButton.performClick();
					}
				}
				else
				{
					host.contentView2.animate().x(0f);
				}

				break;
			default:
				break;
		}
		return true;
	}
}
