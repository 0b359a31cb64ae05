/*
 * Callback type that ExpressCheckoutDialogFragment stores through setListener; it receives an
 * email string.
 */
package com.tornelia.icedroidplus.core.fragments;

public interface EmailEnteredListener {
    public void onEmailEntered(String email);
}
