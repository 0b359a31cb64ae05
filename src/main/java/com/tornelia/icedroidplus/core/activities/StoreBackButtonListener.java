package com.tornelia.icedroidplus.core.activities;

import android.view.View;

/**
 * Implements a back button listener so the user is allowed to back up in the store.
 */
class StoreBackButtonListener implements View.OnClickListener {
    final StoreIceActivity activity;

    StoreBackButtonListener(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling, so fragments on the back stack are popped first.
        activity.onBackPressed();
    }
}
