/*
 * Callback run when the sleep countdown ends, after the player is released.
 */
package com.tornelia.icedroidplus.core.utility;

public interface SleepFinishedListener {
    void onSleepFinished();
}
