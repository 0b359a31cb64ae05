/*
 * Receives the provider chosen in a picker popup, stores it on the order dialog and shows it, then
 * hides the provider error and dismisses the popup.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

import com.tornelia.android.widget.StringCallback;

class OptionsPickerSelectListener implements StringCallback {

    final ProviderPickerClickListener clickListener;
    final PopupWindow popupWindow;

    OptionsPickerSelectListener(ProviderPickerClickListener clickListener, PopupWindow popupWindow) {
        this.clickListener = clickListener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onResult(String result) {
        // The same string serves as both the stored provider id and the displayed text.
        clickListener.fragment.providerId = result;
        clickListener.fragment.provider.setText(result);
        clickListener.fragment.providerError.setVisibility(View.GONE);
        // Clearing activated drops the field's highlighted state.
        clickListener.fragment.provider.setActivated(false);
        popupWindow.dismiss();
    }
}
