/*
 * Confirm handler for the arrival date popup: a click only dismisses the PopupWindow it was built
 * with.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.PopupWindow;

class DatePickerPopupConfirmListener implements View.OnClickListener {

    final StoreOrderArrivalDateClickListener clickListener;
    final PopupWindow popupWindow;

    DatePickerPopupConfirmListener(StoreOrderArrivalDateClickListener clickListener, PopupWindow popupWindow) {
        this.clickListener = clickListener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }


}
