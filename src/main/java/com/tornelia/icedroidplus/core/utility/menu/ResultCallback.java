/*
 * Single-method callback that receives one boolean outcome through onResult.
 */
package com.tornelia.icedroidplus.core.utility.menu;

public interface ResultCallback {
    public void onResult(boolean result);
}
