/*
 * Opens a modal popup with an options picker of company names beside the company field. The picker
 * starts on the entry that matches the field's current text. A DailyEventsCompanySelectedListener,
 * given this listener and the popup, receives the chosen option. Size and placement follow the
 * same dp-to-pixel conversion and offset rules as the date picker popup.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.OptionsPicker;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

class OptionsPickerClickListener implements View.OnClickListener {
    final DailyEventsFragment fragment;

    OptionsPickerClickListener(DailyEventsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater layoutInflater
                = (LayoutInflater)fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own root size is ignored; the popup's size comes from the
        // explicit width and height below.
        View popupView = layoutInflater.inflate(LayoutResources.options_picker_popup_layout, null, false);

        int popupWidth = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width);
        int popupHeight = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);

        // Converts the dp resource values to pixels, e.g. 250 dp at density 2.0 gives 500 px.
        popupWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, fragment.getActivity().getResources().getDisplayMetrics());
        popupHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, fragment.getActivity().getResources().getDisplayMetrics());

        // The last argument makes the popup focusable, so it takes touch and key input while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                popupWidth,
                popupHeight,
                true);

        OptionsPicker picker = (OptionsPicker)popupView.findViewById(ResourceIds.optionspicker_picker);
        // companyNames is the list LoadCompaniesTask builds; the field's current text goes to the
        // adapter, whose getSelectedIndex supplies the starting row.
        OptionsPickerAdapter adapter = new OptionsPickerAdapter(fragment.getActivity(), fragment.companyNames, fragment.companyView.getText().toString());
        picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
        picker.setOnOptionSelectedListenerListener(new DailyEventsCompanySelectedListener(this, popupWindow));

        // With clipping off, the popup may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int colorMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, fragment.getActivity().getResources().getDisplayMetrics());
        final int[] location = new int[2];
        fragment.companyView.getLocationInWindow(location);
        // Left edge 90 dp left of the field's right edge, top half the popup height above the
        // field's top; e.g. x=100, width 400, margin 180 px, top 500, height 600 px gives (320,
        // 200).
        popupWindow.showAtLocation(fragment.companyView, Gravity.NO_GRAVITY, location[0] + fragment.companyView.getWidth() - colorMargin, location[1] - (popupHeight / 2));
    }
}
