package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * <p/>
 * {@link View.OnClickListener} used for handling the cancel button click
 */
class CancelClickListener implements View.OnClickListener {

    final StoreDateTimeDialogFragment owner;

    CancelClickListener(StoreDateTimeDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closes without calling dateTimeListener, so no values are reported.
        owner.dismiss();
    }
}
