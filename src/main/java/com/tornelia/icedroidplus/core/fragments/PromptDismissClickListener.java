/*
 * Click listener that closes the room key prompt dialog it was built with, so the guest services
 * choice just dismisses the prompt.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PromptDismissClickListener implements View.OnClickListener {
    final RoomKeyPromptDialogFragment owner;

    PromptDismissClickListener(RoomKeyPromptDialogFragment roomKeyPromptDialogFragment) {
        owner = roomKeyPromptDialogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
