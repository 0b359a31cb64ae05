/*
 * Sends the express checkout request on the thread that ExpressCheckoutCallback starts. It builds
 * an XML request from the guest session, the email entered in the dialog, the folio's service
 * charge and tax, and the total captured when the dialog opened. It then posts that request to the
 * express checkout save URL. Session and charge values are read through callback.owner.owner, the
 * folio fragment, at the moment run executes.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.model.ServiceType;
import com.tornelia.icedroidplus.core.global.domain.Language;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.utility.ResRequestBuilder;

class CheckoutRequestRunnable implements Runnable {

    final String email;
    final ExpressCheckoutCallback callback;
    
    CheckoutRequestRunnable(ExpressCheckoutCallback callback, String email) {
        this.callback = callback;
        this.email = email;
    }
    
    @Override
    public void run() {
        // Elements are added in this order, and buffer.toString() serializes them into the request
        // body.
        ResRequestBuilder buffer = new ResRequestBuilder();
        buffer.addElement("GuestId", callback.owner.owner.session.guestUserId);
        buffer.addElement("GuestName", callback.owner.owner.session.guestName);
        buffer.addElement("RoomID", callback.owner.owner.session.roomNo);
        buffer.addElement("LanguageId", Language.getInstance().currentGuid(callback.owner.owner.context));
        buffer.addElement("CheckoutEmail", email);
        buffer.addElement("ServiceCharge", callback.owner.owner.serviceCharge.amountString());
        buffer.addElement("Tax", callback.owner.owner.tax.amountString());
        // Total is the formatted string passed to the dialog when it opened, not a value re-read
        // from the fragment now.
        buffer.addElement("Total", callback.total);
        HttpUtility.postXmlForResult(GlobalSettings.getInstance().icsUrl + 
                ServiceType.EXPRESS_CHECKOUT.getSaveUrl(), 
                buffer.toString());
    }
}
