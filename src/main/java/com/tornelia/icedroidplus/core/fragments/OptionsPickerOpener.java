/*
 * Opens a centered options popup for one item field. It inflates the picker layout, sizes the
 * window from resources and preselects the option that matches the anchor's current text. The
 * popup is stored on the owning detail dialog so that OptionSelectListener can apply the choice
 * and dismiss it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.OptionsPicker;
import com.tornelia.android.widget.TextViewPlus;
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

import java.util.List;

/**
 * inner class of {@link StoreItemDetailDialogFragment}
 */
class OptionsPickerOpener implements View.OnClickListener {

    final StoreItemDetailDialogFragment owner;
    final List<String> options;
    final TextViewPlus anchorText;

    OptionsPickerOpener(StoreItemDetailDialogFragment owner, List<String> options, TextViewPlus anchor) {
        this.owner = owner;
        this.options = options;
        this.anchorText = anchor;
    }


    @Override
    public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) owner.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(LayoutResources.options_picker_popup_layout, null, false);

        int popupWidth = owner.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width);
        int popupHeight = owner.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);

        // Resource sizes are in dp and are turned into pixels; for example, 300 at density 2.0
        // gives 600.
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, owner.getActivity().getResources().getDisplayMetrics());
        popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, owner.getActivity().getResources().getDisplayMetrics());

        // Focusable, so it takes key input; each click builds a new popup and replaces the stored
        // one.
        owner.unusedPopup = new PopupWindow(popupView, popupWidth, popupHeight, true);

        OptionsPicker picker = (OptionsPicker) popupView.findViewById(ResourceIds.optionspicker_picker);

        // The anchor's current text decides the selected index passed to the picker.
        OptionsPickerAdapter adapter = new OptionsPickerAdapter(owner.getActivity(), options, anchorText.getText().toString());
        picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
        picker.setOnOptionSelectedListenerListener(new OptionSelectListener(this));

        owner.unusedPopup.setClippingEnabled(false);
        // A non-null background lets the focusable popup close on a touch outside it or on the
        // back key.
        owner.unusedPopup.setBackgroundDrawable(new BitmapDrawable());
        // Centered in the anchor's window, not placed beside the anchor.
        owner.unusedPopup.showAtLocation(anchorText, Gravity.CENTER, 0, 0);

    }
}
