/*
 * Callback run after the prepared player has started playback.
 */
package com.tornelia.icedroidplus.core.utility;

public interface StationPreparedCallback {
    void onStationPrepared();
}
