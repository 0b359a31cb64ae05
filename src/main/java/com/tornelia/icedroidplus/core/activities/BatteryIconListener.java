/*
 * Updates the activity's battery icon and charging marker from battery callbacks.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.tornelia.icedroidplus.core.DrawableResources;
import com.tornelia.icedroidplus.core.utility.BatteryListener;

class BatteryIconListener implements BatteryListener {
	final MainIceActivity activity;

	BatteryIconListener(MainIceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBatteryChanged(int percentLeft, boolean charging) {
		// percentLeft is handled as a level from 1 to 4, not a percentage: 1 shows the 25 icon and
		// 4 the 100 icon. Any other value, including 0, leaves the current icon unchanged.
		switch(percentLeft) {
		case 1:
			Picasso.with(activity.context).load(DrawableResources.battery_25_light).into(activity.batteryLevelIndicator);
			break;
		case 2:
			Picasso.with(activity.context).load(DrawableResources.battery_50_light).into(activity.batteryLevelIndicator);
			break;
		case 3:
			Picasso.with(activity.context).load(DrawableResources.battery_75_light).into(activity.batteryLevelIndicator);
			break;
		case 4:
			Picasso.with(activity.context).load(DrawableResources.battery_100_light).into(activity.batteryLevelIndicator);
			break;
		}
		// INVISIBLE keeps the marker's space in the layout, so neighbouring views don't shift when
		// charging stops.
		activity.batteryChargeIndicator.setVisibility(charging ? View.VISIBLE : View.INVISIBLE);
	}
}
