/*
 * Cycles the home screen images every 30 seconds on the activity's handler. It pushes the current
 * image URL as a subtitle only when the subtitle stack holds at most one entry. Any exception is
 * only logged, and a step that throws before rescheduling ends the cycle.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.domain.HomeInfo;

class SlideshowRotator implements Runnable {
	final MainIceActivity activity;

	SlideshowRotator(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.imageUrl = HomeInfo.getInstance().getImageUrl(activity.zeroCounter);

			if(activity.subtitleStack == null || activity.subtitleStack.size() <= 1) {
				activity.pushSubtitle(activity.imageUrl, true);
				// Advances only after a push, so the same image waits while deeper subtitles are
				// shown; with three images the counter goes 0, 1, 2, 0.
				activity.zeroCounter = activity.zeroCounter == (HomeInfo.getInstance().homeImages.size() - 1) ? 0 : activity.zeroCounter + 1;
			}

			activity.handler.removeCallbacks(activity.initRunnable);
			if(HomeInfo.getInstance().homeImages.size() > 1)
				activity.handler.postDelayed(activity.initRunnable, 30000);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
