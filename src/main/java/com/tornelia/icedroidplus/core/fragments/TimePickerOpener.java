/*
 * Opens the time picker popup for the date-and-time dialog. It seeds the picker from the chosen
 * time, or from now plus the lead time, and limits it to the start-to-end window on the selected
 * date. It also hooks up the done, cancel and dismiss listeners, which act back on the owning
 * dialog through this opener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.TimePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * <p/>
 * {@link View.OnClickListener} used for displaying the time picker
 */
class TimePickerOpener implements View.OnClickListener {

    final StoreDateTimeDialogFragment owner;

    TimePickerOpener(StoreDateTimeDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        View popupView = owner.inflater2.inflate(LayoutResources.time_picker_popup_layout, null, false);

        int popupWidth = owner.getActivity().getResources().getInteger(IntegerResources.time_picker_popup_width);
        int popupHeight = owner.getActivity().getResources().getInteger(IntegerResources.time_picker_popup_height);

        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, owner.getActivity().getResources().getDisplayMetrics());
        popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, owner.getActivity().getResources().getDisplayMetrics());

        // Focusable and stored on the owner so the cancel and dismiss listeners can close it or
        // react to it; each click replaces it.
        owner.timePopup = new PopupWindow(popupView, popupWidth, popupHeight, true);

        TimePicker timePicker = (TimePicker) popupView.findViewById(ResourceIds.timePickerPopupLayout_timePicker);
        timePicker.setContext(owner.getActivity());


        if (owner.selectedTime != null) {
            timePicker.setTime(owner.selectedTime);
            timePicker.leadOffset = owner.leadTime;
        } else {
            // With no chosen time, the picker starts leadTime minutes ahead; for example, 30 at
            // 6:10 PM gives 6:40 PM.
            DateTime current = DateUtils.now().plusMinutes(owner.leadTime);

            timePicker.leadOffset = owner.leadTime;
            timePicker.setTime(current);
        }

        timePicker.shadowLayout.setOnClickListener(new TimePickerCancelListener(this));

        // "h:m a" accepts both "7:5 PM" and "7:05 PM"; selectedDate must be in "MMMM dd, yyyy"
        // form, or parsing throws IllegalArgumentException.
        DateTimeFormatter formatter = DateUtils.parseDateTime("MMMM dd, yyyy h:m a");

        timePicker.restrictStart = formatter.parseDateTime(owner.selectedDate + " " + owner.startTime);
        timePicker.restrictEnd = formatter.parseDateTime(owner.selectedDate + " " + owner.endTime);
        // Runs only after both bounds are set, so the limits use this date's window.
        timePicker.applyRestrictions();

        timePicker.doneButton.setOnClickListener(new StoreDateTimePickerDoneListener(this, timePicker));

        owner.timePopup.setClippingEnabled(false);
        owner.timePopup.setBackgroundDrawable(new BitmapDrawable());
        owner.timePopup.showAtLocation(owner.contentView, Gravity.CENTER, 0, 0);
        // StoreDateTimePickerDismissListener runs on every close, the cancel path included.
        owner.timePopup.setOnDismissListener(new StoreDateTimePickerDismissListener(this));
        // Opening the picker clears any earlier time error.
        owner.timeError.setVisibility(View.INVISIBLE);

    }
}
