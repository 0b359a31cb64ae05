/*
 * Opens a modal popup holding a date picker beside the fragment's date field when that field is
 * clicked. The popup size comes from integer resources in dp, converted to pixels, and the picker
 * starts at the fragment's selectedDate. A DateChangedListener applies a picked date and closes
 * the popup, while a click on the picker's shadowView only dismisses it through
 * PopupDismissClickListener.
 */
package com.tornelia.icedroidplus.core.fragments;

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

class DateFieldClickListener implements View.OnClickListener {
    final DailyEventsFragment fragment;

    DateFieldClickListener(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getSystemService is called on the fragment's activity, so the fragment must be attached
        // when the click arrives.
        LayoutInflater layoutInflater
                = (LayoutInflater)fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(LayoutResources.date_picker_popup_layout, null);

        int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_width);
        int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.date_picker_popup_height);

        // Resources hold the size in dp; applyDimension scales it by display density, e.g. 300 dp
        // at density 2.0 gives 600 px, and the cast drops any fraction.
        popupWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
        popupHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());

        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                popupHeight,
                true);

        DatePicker datePicker = (DatePicker)popupView.findViewById(ResourceIds.datePickerPopupLayout_datePicker);
        datePicker.setContext(fragment.getActivity());
        datePicker.setDate(fragment.selectedDate);
        datePicker.shadowView.setOnClickListener(new PopupDismissClickListener(this, popupWindow));

        datePicker.setOnDateChangedListener(new DateChangedListener(this, datePicker, popupWindow));

        // With clipping off, the popup may extend past the screen edges instead of being pushed
        // back inside them.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int colorMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, fragment.getActivity().getResources().getDisplayMetrics());
        final int[] location = new int[2];
        fragment.dateView.getLocationInWindow(location);
        // The popup's left edge sits 90 dp left of the field's right edge, and its top is half the
        // popup height above the field's top. Example: field at x=100 with width 400, colorMargin
        // 180 px, field top 500, popup height 600 px gives the position (320, 200).
        popupWindow.showAtLocation(fragment.dateView, Gravity.NO_GRAVITY, location[0] + fragment.dateView.getWidth() - colorMargin, location[1] - (popupHeight / 2));
    }
}
