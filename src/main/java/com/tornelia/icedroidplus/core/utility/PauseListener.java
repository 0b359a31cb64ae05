/*
 * Callback that togglePlayback runs right after pausing the player.
 */
package com.tornelia.icedroidplus.core.utility;

public interface PauseListener {
    void onPaused();
}
