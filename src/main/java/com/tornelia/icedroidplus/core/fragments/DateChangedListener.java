/*
 * Applies a date picked in the popup date picker to the daily events screen: it shows the date in
 * the fragment's date format, stores it as the fragment's selected date, closes the popup and
 * reloads the events.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

import com.tornelia.android.widget.ActionCallback;
import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DateChangedListener implements ActionCallback {
    final DateFieldClickListener parent;
    final DatePicker picker;
    final PopupWindow popupWindow;

    DateChangedListener(DateFieldClickListener parent, DatePicker picker, PopupWindow popupWindow)
    {
        this.parent = parent;
        this.picker = picker;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAction() {
        parent.fragment.dateView.setText(DateUtils.formatDateTimeWithFormat(picker.selectedDate, parent.fragment.dateFormat));
        // selectedDate is stored before reloadEvents is called, so a reload that reads it sees the
        // newly picked date.
        parent.fragment.selectedDate = picker.selectedDate;

        popupWindow.dismiss();

        parent.fragment.reloadEvents();
    }
}
