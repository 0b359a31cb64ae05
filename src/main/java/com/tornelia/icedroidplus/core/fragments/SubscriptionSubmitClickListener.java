/*
 * Handles taps on the subscription submit button: it hides the soft keyboard and both error
 * labels, then submits only if all inputs validate.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SubscriptionSubmitClickListener implements View.OnClickListener {
    final RoomKeySubscriptionFragment owner;

    SubscriptionSubmitClickListener(RoomKeySubscriptionFragment roomKeySubscriptionFragment) {
        owner = roomKeySubscriptionFragment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager)owner.context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.rootView.getWindowToken(), 0);
        // Both labels are reset first because validateInputs only makes them visible. Without
        // this, a corrected field would keep its old error.
        owner.emailErrorView.setVisibility(View.INVISIBLE);
        owner.phoneNumberErrorView.setVisibility(View.INVISIBLE);
        if (owner.validateInputs()) {
            owner.submitSubscription();
        }
    }
}
