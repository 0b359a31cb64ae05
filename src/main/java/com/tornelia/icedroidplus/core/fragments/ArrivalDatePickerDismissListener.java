/*
 * When the arrival date picker popup closes, clears the activated state of the arrival date
 * background on the fragment held by the click listener.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

class ArrivalDatePickerDismissListener implements PopupWindow.OnDismissListener {

    final StoreOrderArrivalDateClickListener clickListener;
    
    ArrivalDatePickerDismissListener(StoreOrderArrivalDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss() {
        clickListener.fragment.arrivalDateBg.setActivated(false);
    }

}
