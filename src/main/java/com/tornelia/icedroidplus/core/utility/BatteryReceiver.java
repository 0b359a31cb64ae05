/*
 * Turns each battery broadcast into a level from 1 to 4 and a charging flag, writes both into the
 * owning BatteryMonitor, then passes them to every non-null listener.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

class BatteryReceiver extends BroadcastReceiver {

    final BatteryMonitor monitor;

	BatteryReceiver(BatteryMonitor monitor) {
		this.monitor = monitor;
	}

	public void onReceive(Context context, Intent intent) {
		// Charge fraction scaled to a level from 1 to 4
		float fraction = (float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL,-1)/ (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE,-1);
        // Rounds half up to quarters: 60 of 100 gives 2.4 and level 2, 63 of 100 gives 2.52 and
        // level 3, and 10 of 100 gives 0, which the switch turns into 1.
        int i = BigDecimal.valueOf(fraction).multiply(BigDecimal.valueOf(4L)).setScale(0, RoundingMode.HALF_UP).intValue();
        int j = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Full counts as charging, so a plugged-in full battery still reports true.
        monitor.charging = j == BatteryManager.BATTERY_STATUS_CHARGING || j == BatteryManager.BATTERY_STATUS_FULL;
        switch(i){
        case 4:
        	monitor.batteryLevel = 4;
        	break;
        case 3:
        	monitor.batteryLevel = 3;
        	break;
        case 2:
        	monitor.batteryLevel = 2;
        	break;
        case 1:
        	monitor.batteryLevel = 1;
        	break;
        default:
        	monitor.batteryLevel = 1;
        }
		for (Object item : monitor.listeners.values()) {
			if (item != null) {
				((BatteryListener)item).onBatteryChanged(monitor.batteryLevel, monitor.charging);
			}
		}
	}
}
