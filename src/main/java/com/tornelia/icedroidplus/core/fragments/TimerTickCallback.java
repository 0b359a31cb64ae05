package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.utility.AlarmChangeListener;

/**
 * Refreshes the alarms when an alarm change is reported
 */
class TimerTickCallback implements AlarmChangeListener {
    final AlarmTimeDisplayFragment owner;

    TimerTickCallback(AlarmTimeDisplayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAlarmSelected(int index) {
        // The index is ignored; any alarm change refreshes all alarms.
        owner.refreshAlarms();
    }
}
