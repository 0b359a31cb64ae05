/*
 * Receives the email from the express checkout dialog and sends the checkout request on a new
 * thread, so the network call never blocks the caller.
 */
package com.tornelia.icedroidplus.core.fragments;

class ExpressCheckoutCallback implements EmailEnteredListener {

    final ExpressCheckoutClickListener owner;
    final String total;
    
    ExpressCheckoutCallback(ExpressCheckoutClickListener owner, String total) {
        this.owner = owner;
        this.total = total;
    }
    
    @Override
    public void onEmailEntered(final String email) {
        // A new thread is started for each email entered.
        new Thread(new CheckoutRequestRunnable(this, email)).start();
    }
}
