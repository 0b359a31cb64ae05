/*
 * Posts one JSON email request to the given service URL, with the recipient read from the share
 * dialog's email input at run time, a subject built from the guest's name and the prepared body.
 * The HTTP response is not examined.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class SendEmailTask implements Runnable {
    final SendEmailClickListener owner;
    final String message;
    final String service;

    SendEmailTask(SendEmailClickListener sendEmailClickListener, String body, String serviceUrl) {
        this.owner = sendEmailClickListener;
        this.message = body;
        this.service = serviceUrl;
    }

    @Override
    public void run() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("emailaddress", this.owner.dialog.emailInput.getText().toString());
        jsonBuilder.put("subject", GuestUserInfo.getInstance().guestName + " has shared content with you!");
        jsonBuilder.put("body", this.message);
        HttpUtility.postJson(this.service, jsonBuilder.toString());
    }
}
