package com.tornelia.icedroidplus.core.fragments;

/**
 * Notified when a dialog closes, as RadioStationCloseListener does before dismissing.
 */
public interface ActionCallback {
	void onComplete();
}
