package com.tornelia.icedroidplus.core.utility;

public interface BatteryListener {
	
	/**
	 * i is the level from 1 to 4. flag is true while charging or full.
	 */
	public void onBatteryChanged(int i, boolean flag);
	
}
