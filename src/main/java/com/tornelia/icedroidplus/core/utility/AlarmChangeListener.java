/*
 * Callback that AlarmScheduler calls with the slot number after setting or clearing an alarm.
 */
package com.tornelia.icedroidplus.core.utility;

public interface AlarmChangeListener {
	public void onAlarmSelected(int alarmId);
}
