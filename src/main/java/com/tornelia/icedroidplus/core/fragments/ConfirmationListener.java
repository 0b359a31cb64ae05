/*
 * Callback that receives whether the user chose to proceed from a confirmation dialog.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface ConfirmationListener {
	public void onResult(boolean proceed);
}
