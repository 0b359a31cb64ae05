/*
 * Receives a startLocationRequest result, which may be null.
 */
package com.tornelia.icedroidplus.core.global.location;

import android.location.Location;

public interface LocationResultCallback {
    public void onLocationResult(Location location);
}
