/*
 * Confirms a time picked in the popup, but only when the owner's isValidDateTime accepts the
 * selected date with the picker's formatted time. An accepted time is shown reformatted to
 * shortFormat, while the unformatted picker value is kept in selectedTime. The error is hidden and
 * the popup closed. A rejected time changes nothing and leaves the popup open.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

/**
 * <p/>
 * {@link View.OnClickListener} used for handling the time picker selected value
 */
class StoreDateTimePickerDoneListener implements View.OnClickListener {

    final TimePickerOpener owner;
    final TimePicker timePicker;

    StoreDateTimePickerDoneListener(TimePickerOpener owner, TimePicker timePicker) {
        this.owner = owner;
        this.timePicker = timePicker;
    }

    @Override
    public void onClick(View v) {

        if (owner.owner.isValidDateTime(owner.owner.selectedDate, timePicker.formattedTime, false)) {
            owner.owner.timeField.setText(DateUtils.reformatDateWithFormat(timePicker.formattedTime, owner.owner.shortFormat));
            owner.owner.timeError.setVisibility(View.INVISIBLE);
            owner.owner.selectedTime = timePicker.formattedTime;
            owner.owner.timePopup.dismiss();
        }
    }
}
