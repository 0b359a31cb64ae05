/*
 * Gives the passcode prompt's cancel button a handler that takes no action of its own.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

/**
 * Holds the activity but never reads it.
 */
class PasscodeCancelListener implements DialogInterface.OnClickListener {
    final BaseIceActivity activity;

    PasscodeCancelListener(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonID) {
        // don't do anything
    }
}
