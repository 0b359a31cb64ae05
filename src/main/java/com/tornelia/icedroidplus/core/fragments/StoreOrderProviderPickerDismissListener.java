/*
 * Runs whenever the provider picker popup closes: it hides the provider error and deactivates the
 * provider field, however the popup was dismissed.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class StoreOrderProviderPickerDismissListener implements PopupWindow.OnDismissListener {

    final ProviderPickerClickListener pickerClickListener;

    StoreOrderProviderPickerDismissListener(ProviderPickerClickListener pickerClickListener) {
        this.pickerClickListener = pickerClickListener;
    }
    
    @Override
    public void onDismiss() {
        pickerClickListener.fragment.providerError.setVisibility(View.GONE);
        pickerClickListener.fragment.provider.setActivated(false);
    }

}
