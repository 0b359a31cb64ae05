/*
 * Receives minutes left on each sleep tick, or 0 when cleared.
 */
package com.tornelia.icedroidplus.core.utility;

public interface SleepTickListener {
    void OnSleepTick(Long minutesRemaining);
}
