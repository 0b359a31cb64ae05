package com.tornelia.icedroidplus.core.utility;

public interface BatteryListener {
	
	/**
	 * level is from 1 to 4. charging is true while charging or full.
	 */
	public void onBatteryChanged(int level, boolean charging);
	
}
