/*
 * Shows a centered, focusable options picker popup for choosing the SMS provider in the store
 * order dialog, preselected from the provider field's text. OptionsPickerSelectListener handles
 * picks and StoreOrderProviderPickerDismissListener handles closing. Any provider error is hidden
 * once the picker opens.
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
import com.tornelia.icedroidplus.core.IntegerResources;
import com.tornelia.icedroidplus.core.LayoutResources;
import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.adapters.OptionsPickerAdapter;

class ProviderPickerClickListener implements View.OnClickListener {

    final StoreOrderDialogFragment fragment;

    ProviderPickerClickListener(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(LayoutResources.options_picker_popup_layout, null, false);
        // Sizes are dp values from integer resources, converted to pixels for the display. For
        // example, 250 at density 1.5 becomes 375 px.
        int width = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_width);
        int height = fragment.getActivity().getResources().getInteger(IntegerResources.option_picker_popup_height);
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, fragment.getActivity().getResources().getDisplayMetrics());
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, fragment.getActivity().getResources().getDisplayMetrics());

        // The final true makes the popup focusable, so it takes input while it is open.
        PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);

        OptionsPicker picker = (OptionsPicker) popupView.findViewById(ResourceIds.optionspicker_picker);
        // The current provider text preselects the matching entry. fragment.options must already
        // be loaded; StoreOrderSmsProvidersTask enables the provider field only after it fills the list.
        final OptionsPickerAdapter adapter = new OptionsPickerAdapter(fragment.getActivity(), fragment.options, fragment.provider.getText().toString());
        picker.setPickerAdapter(adapter, adapter.getSelectedIndex());
        picker.setOnOptionSelectedListenerListener(new OptionsPickerSelectListener(this, popupWindow));

        // Turning clipping off lets the popup extend past the screen edge. The background drawable
        // lets the focusable popup close on an outside touch.
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(fragment.provider, Gravity.CENTER, 0, 0);

        // The dismiss listener is attached after showAtLocation but still runs when this popup
        // closes later.
        popupWindow.setOnDismissListener(new StoreOrderProviderPickerDismissListener(this));

        // The error message is hidden as soon as the picker opens.
        fragment.providerError.setVisibility(View.GONE);
    }

}
