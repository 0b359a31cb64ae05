package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class BackClickListener6 implements View.OnClickListener {

    final StoreItemAvailabilityDialogFragment owner;

    BackClickListener6(StoreItemAvailabilityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
