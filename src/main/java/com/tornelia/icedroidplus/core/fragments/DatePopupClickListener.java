/*
 * Opens a centered date picker popup over StoreDateTimeDialogFragment when the date field is
 * tapped, reading the fragment's inflater2, selectedDate, dateFormat and rolledOver state. Each
 * tap builds a new PopupWindow and stores it in fragment.datePopup, where ClosePopupClickListener
 * finds it to dismiss it. The picker starts on the currently selected date, and its changes are
 * handed to DatePickerSelectListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class DatePopupClickListener implements View.OnClickListener {
    final StoreDateTimeDialogFragment fragment;


    DatePopupClickListener(StoreDateTimeDialogFragment storeDateTimeDialogFragment) {
        this.fragment = storeDateTimeDialogFragment;
    }

    @Override
    public void onClick(View view) {
        // inflater2 is set in the fragment's onCreateView, so the dialog's view must already exist
        // when this runs.
        View content = fragment.inflater2.inflate(LayoutResources.date_picker_popup_layout, null, false);
        int width = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width);
        int height = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);
        // The resource sizes are in dp and are converted to pixels for the popup; for example 300
        // dp on a display with density 2.0 gives 600 px.
        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment.getActivity().getResources().getDisplayMetrics());
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment.getActivity().getResources().getDisplayMetrics());
        // The final true makes the popup focusable, so it takes input ahead of the dialog beneath
        // it.
        fragment.datePopup = new PopupWindow(content, widthPx, heightPx, true);
        DatePicker datePicker = (DatePicker) content.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
        datePicker.setContext(fragment.getActivity());
        // After a rollover, today is shifted with plusDays(1), the same call that produced nextDay in
        // updateDefaultDateTime.
        if (fragment.rolledOver) {
            datePicker.today = datePicker.today.plusDays(1);
        }

        if (fragment.selectedDate != null) {
            // selectedDate was printed with the same "MMMM dd, yyyy" pattern that dateFormat
            // holds, so reusing that pattern reads it back into a date.
            datePicker.setDate(DateUtils.parseDateTime(fragment.dateFormat.toPattern()).parseDateTime(fragment.selectedDate));
        }

        datePicker.shadowView.setOnClickListener(new ClosePopupClickListener(this));
        fragment.datePopup.setClippingEnabled(false);
        fragment.datePopup.setBackgroundDrawable(new BitmapDrawable());
        fragment.datePopup.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
        fragment.datePopup.setOnDismissListener(new DropdownDismissListener(this));
        // Any earlier message under the date field is hidden while the user picks again.
        fragment.dateError.setVisibility(View.INVISIBLE);
        datePicker.setOnDateChangedListener(new DatePickerSelectListener(this, datePicker));
    }
}
