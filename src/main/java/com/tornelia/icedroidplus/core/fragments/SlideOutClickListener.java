/*
 * Slides the announcement content to the screen's right edge while fading it out, both over 250
 * ms, and hands the end of the animation to AnimationEndListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class SlideOutClickListener implements View.OnClickListener {
	final AnnouncementDetailDialogFragment parent;

	SlideOutClickListener(AnnouncementDetailDialogFragment parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.touchDownX = HttpUtility.getScreenWidth(parent.context);
		parent.contentView2.animate().x(parent.touchDownX).setDuration(250);
		parent.contentView2.animate().alpha(0f).setDuration(250)
				.setListener(new AnimationEndListener(this));
	}
}
