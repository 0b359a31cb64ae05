/*
 * Callback run when play catches an exception while preparing.
 */
package com.tornelia.icedroidplus.core.utility;

public interface PlayFailedListener {
    void onPlayFailed();
}
