/*
 * Submits the date and time dialog only when validateSelection passes. The listener is optional
 * and gets the chosen date and time before the dialog dismisses; a failed validation keeps the
 * dialog open.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

/**
 * <p/>
 * {@link View.OnClickListener} for handling the main submit click.
 */
class StoreDateTimeSubmitClickListener implements View.OnClickListener {

    final StoreDateTimeDialogFragment owner;

    StoreDateTimeSubmitClickListener(StoreDateTimeDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.validateSelection()) {

            if (owner.dateTimeListener != null) {
                owner.dateTimeListener.onValuesSelected(owner.selectedDate, owner.selectedTime);
            }

            owner.dismiss();
        }
    }
}
