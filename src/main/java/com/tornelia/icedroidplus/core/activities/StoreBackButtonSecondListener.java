package com.tornelia.icedroidplus.core.activities;

import android.view.View;

/**
 * A second back button listener that lets the user go back in the store.
 */
class StoreBackButtonSecondListener implements View.OnClickListener {
    final StoreIceActivity activity;

    StoreBackButtonSecondListener(StoreIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's back handling, so fragments on the back stack are popped first.
        activity.onBackPressed();
    }
}
