/*
 * Closes the prompt and brings up the room key activity with a doUnlock extra set to true.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.content.Intent;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;

class UnlockPromptClickListener implements View.OnClickListener {
    final RoomKeyPromptDialogFragment owner;

    UnlockPromptClickListener(RoomKeyPromptDialogFragment roomKeyPromptDialogFragment) {
        owner = roomKeyPromptDialogFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        Intent roomKeyActivity = new Intent(owner.getActivity(), RoomKeyIceActivity.class);
        roomKeyActivity.putExtra("doUnlock", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity on the task's
        // stack, clears what is above it and delivers this intent to it instead of creating a new
        // one.
        roomKeyActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        roomKeyActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.startActivity(roomKeyActivity);
    }
}
