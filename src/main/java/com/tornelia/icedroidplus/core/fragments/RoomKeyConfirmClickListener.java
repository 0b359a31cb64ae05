/*
 * Handles taps on the confirm button: it hides the soft keyboard, clears any earlier error and
 * submits the code only if the owner's validation passes.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RoomKeyConfirmClickListener implements View.OnClickListener {
    final RoomKeyConfirmationFragment owner;

    RoomKeyConfirmClickListener(RoomKeyConfirmationFragment roomKeyConfirmationFragment) {
        owner = roomKeyConfirmationFragment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager)owner.context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.rootView.getWindowToken(), 0);
        // The error is hidden before validating so a stale message disappears once the field is
        // filled. isKeyValid shows it again if the field is still empty.
        owner.keyErrorView.setVisibility(View.INVISIBLE);
        if (owner.isKeyValid()) {
            owner.submitKey();
        }
    }
}
