/*
 * Handles a tap on the slide-away control by moving the announcement content one screen width to
 * the left while fading it out over 250 ms, then hands off to SlideEndListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class SlideAwayClickListener implements View.OnClickListener
{
	SlideAwayClickListener(final AnnouncementDetailDialogFragment host)
	{
		this.host = host;
	}
	
	final AnnouncementDetailDialogFragment host;
	@Override
    public void onClick(View v)
    {
		  host.touchDownX = HttpUtility.getScreenWidth(host.context);
		  host.contentView2.animate().x(0-host.touchDownX).setDuration(250);
		  host.contentView2.animate().alpha(0f).setDuration(250).setListener(new SlideEndListener(this));
    }

}
