/*
 * Validates the share dialog's email field, builds the message body and sends it to the sendEmail
 * web service on a new thread, closing the dialog right away without waiting for the result.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class SendEmailClickListener implements View.OnClickListener {
    final ShareDialogFragment dialog;


    SendEmailClickListener(ShareDialogFragment shareDialogFragment) {
        this.dialog = shareDialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.validateEmail()) {
            String shareText;
            // A non-empty comment goes first, separated from the shared content by two HTML line
            // breaks; for example "Hi" and "X" give "Hi<br><br>X".
            if (this.dialog.commentInput.getText() != null && !this.dialog.commentInput.getText().toString().isEmpty()) {
                shareText = "" + this.dialog.commentInput.getText().toString();
                shareText = (shareText + "<br><br>");
                shareText = shareText + this.dialog.content;
            } else {
                shareText = this.dialog.content;
            }
            String service = GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx" + "/" + "sendEmail";
            new Thread(new SendEmailTask(this, shareText, service)).start();
            this.dialog.dismiss();
        }

    }
}
