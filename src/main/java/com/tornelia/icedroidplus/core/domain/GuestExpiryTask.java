package com.tornelia.icedroidplus.core.domain;

import java.util.TimerTask;

import com.tornelia.icedroidplus.core.adapters.SelectableAdapter;

/**
 * Notifies all listeners that premium has expired.
 */
class GuestExpiryTask extends TimerTask {

	final GuestUserInfo owner;

	GuestExpiryTask(GuestUserInfo owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the Timer's own thread, so adapters are deactivated off the main thread.
		// Listeners may still be null if none were ever added.
		if (this.owner.listeners == null) return;
		// Signify the premium is no longer available.
		for (Object listener : this.owner.listeners) {
			((SelectableAdapter) listener)
					.setAllDeactivated(false);
		}

	}
}
