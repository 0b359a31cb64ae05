package com.tornelia.icedroidplus.core.fragments;

import android.widget.PopupWindow;

class DatePickerDismissListener3 implements PopupWindow.OnDismissListener {

    final DatePickerClickListener2 clickListener;
    
    DatePickerDismissListener3(DatePickerClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss() {
        // Runs on every close, so the arrival date background never stays highlighted.
        clickListener.fragment.arrivalDateBg.setActivated(false);
    }

}
