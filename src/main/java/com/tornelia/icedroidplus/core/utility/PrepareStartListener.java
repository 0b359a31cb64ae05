/*
 * Callback run first in every play call, before the player changes.
 */
package com.tornelia.icedroidplus.core.utility;

public interface PrepareStartListener {
    void onPrepareStarted();
}
