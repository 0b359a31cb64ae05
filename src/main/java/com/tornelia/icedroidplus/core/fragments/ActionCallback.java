package com.tornelia.icedroidplus.core.fragments;

/**
 * Notified when a dialog closes, as CloseClickListener6 does before dismissing.
 */
public interface ActionCallback {
	void onComplete();
}
