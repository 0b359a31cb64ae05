/*
 * Opens a centred popup date picker for the order's arrival date and wires its callbacks. The
 * popup size comes from integer resources in dp, converted to pixels for the current screen. The
 * picker starts from the stored date. A change goes to StoreOrderArrivalDateChangedListener, a
 * shadow click to DatePickerPopupConfirmListener, and closing to ArrivalDatePickerDismissListener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.DatePicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.global.support.DateUtils;

class StoreOrderArrivalDateClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    StoreOrderArrivalDateClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Marks the field active while the popup is open; the change and dismiss listeners handle
        // clearing it.
        fragment.arrivalDateBg.setActivated(true);
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutResources.date_picker_popup_layout, null, false);
        int width = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width);
        int height = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);
        // applyDimension scales by screen density, for example 300 dp at density 2.0 gives 600 px,
        // and the int cast drops any fraction.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment.getActivity().getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment.getActivity().getResources().getDisplayMetrics());

        // The true argument makes the popup focusable so it takes input while shown.
        PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);

        DatePicker picker = (DatePicker) popupView.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
        picker.setContext(fragment.getActivity());
        // An empty field means no date was picked yet, so the picker keeps its own default.
        if(fragment.arrivalDate.getText().toString().length() != 0) {
            // The picker is seeded from arrivalDatePattern, not from the displayed text, parsed
            // with a parser built from dateFormat's pattern.
            picker.setDate(DateUtils.parseDateTime(fragment.dateFormat.toPattern()).parseDateTime(fragment.arrivalDatePattern));
        }
        picker.shadowView.setOnClickListener(new DatePickerPopupConfirmListener(this, popupWindow));

        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is centred over the fragment's content view with no offset.
        popupWindow.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new ArrivalDatePickerDismissListener(this));

        // Any earlier arrival date error is hidden as soon as picking starts.
        fragment.arrivalDateError.setVisibility(View.GONE);

        // The change listener gets the popup so it can close it once a date is chosen.
        picker.setOnDateChangedListener(new StoreOrderArrivalDateChangedListener(this, picker, popupWindow));
    }

}
