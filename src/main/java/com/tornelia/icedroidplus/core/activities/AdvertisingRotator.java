/*
 * Rotates the activity's announcement banner through the shared advertising list, one step per run
 * on the activity's handler. Each run advances the index with wraparound and checks the ad's
 * impression flags. It then either shows the ad and starts a background task to record the view,
 * or posts itself again at once to try the next ad. A rerun is queued only when the list holds
 * more than one entry.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.AdvertisingInfo;

class AdvertisingRotator implements Runnable {
	final MainIceActivity activity;

	AdvertisingRotator(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Returns without rescheduling when the banner views are not set, which ends the rotation.
		if(activity.announcementTitle == null || activity.announcementSubtitle == null)
			return;

		// Wraps to 0 after the last entry: with three ads, index 2 becomes 0 and index 0 becomes
		// 1.
		activity.announcementIndex = activity.announcementIndex == AdvertisingInfo.getInstance().advertisings.size() - 1 ? 0 : activity.announcementIndex + 1;
		// An ad limited per user is skipped once it has no impressions left.
		boolean validAd;
		if(!AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).allImpressions) {
			if(AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).perUser > 0) {
				AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).perUser--;
				validAd = true;
			}
			else
				validAd = false;
		}
		else {
			// Ads counted on all impressions are shown regardless of perUser, though it is still
			// decremented.
			AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).perUser--;
			validAd = true;
		}

		if(validAd) {
			activity.announcementLayout.setVisibility(View.VISIBLE);
			activity.announcementTitle.setText(AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).title);
			activity.announcementSubtitle.setText(AdvertisingInfo.getInstance().advertisings.get(activity.announcementIndex).subTitle);
			new SaveAdvertisingViewTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.announcementIndex);

			// Clearing pending posts first keeps only one rotation queued, even when this runnable
			// was also posted by the load task.
			activity.handler.removeCallbacks(activity.announcementRunnable);
			if(AdvertisingInfo.getInstance().advertisings.size() > 1)
				activity.handler.postDelayed(activity.announcementRunnable, 10000);
		}
		else {
			activity.handler.removeCallbacks(activity.announcementRunnable);
			// Once no ad has views left the rotation stops instead of skipping forever.
			if(AdvertisingInfo.getInstance().hasViewsLeft() && AdvertisingInfo.getInstance().advertisings.size() > 1)
				activity.handler.post(activity.announcementRunnable);
		}
	}
}
