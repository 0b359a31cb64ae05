package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * <p/>
 * {@link View.OnClickListener} used for handling the time picker cancel
 */
class TimePickerCancelListener implements View.OnClickListener {

    final TimePickerOpener owner;

    TimePickerCancelListener(TimePickerOpener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Closing the popup runs StoreDateTimePickerDismissListener, so the error hides without changing
        // selectedTime.
        owner.owner.timePopup.dismiss();
    }
}
