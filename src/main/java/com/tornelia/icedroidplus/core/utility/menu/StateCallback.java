/*
 * Callback for state results, optionally with a code, and for enabled and visible changes.
 */
package com.tornelia.icedroidplus.core.utility.menu;

public interface StateCallback {
	public void onStateChanged(boolean result);
	public void onStateChangedWithCode(boolean result, int code);
	public void onEnabledChanged(boolean enabled);
	public void onVisibleChanged(boolean visible);
}
