/*
 * Decides in the background whether to offer the room key prompt and shows it on the UI thread. It
 * reads the stored phone number and token, fetches room information only when a token exists, and
 * asks for the prompt only on a successful fetch for a current stay with a room number of zero or
 * more, outside the room key screen itself. A failed fetch removes the stored token, so later
 * checks skip the fetch until a new token is stored.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.fragments.RoomKeyPromptDialogFragment;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

/**
 * The async task for checking to see if a room key is available for the current user.
 */
class RoomKeyCheckTask extends AsyncTask<Object, Object, Boolean> {
    final BaseIceActivity activity;

    RoomKeyCheckTask(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Object... parameters) {
        // Both preferences default to the empty string when they have not been stored.
        String phoneNumber = PreferenceStore.getStringPreference(activity.context,
                "openwaysCompletePhoneNumber", "");
        String lastToken = PreferenceStore.getStringPreference(activity.context,
                "openwaysToken", "");
        if (!HttpUtility.isEmptyResponse(lastToken)) {
            RoomInformation.getInstance().fetchRoomInformation(phoneNumber, lastToken);
            if (RoomInformation.getInstance().isSuccess()) {
                // Never asks for the prompt on the room key screen itself, even when the stay is
                // current.
                return !(activity instanceof RoomKeyIceActivity) && RoomInformation.getInstance().isCurrentStay() &&
                        RoomInformation.getInstance().roomNumber >= 0;
            } else {
                // Only the token is removed; the phone number stays stored.
                PreferenceStore.removePreference(activity.context, "openwaysToken");
            }
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean showPrompt) {
        // Runs on the UI thread, where showing the dialog fragment is done.
        showRoomKeyPrompt(showPrompt);
    }

    protected void showRoomKeyPrompt(Boolean showPrompt) {
        // doInBackground always returns a non-null Boolean, so the unboxing here has a value to
        // read.
        if (showPrompt) {
            RoomKeyPromptDialogFragment roomKeyDialog = new RoomKeyPromptDialogFragment();
            roomKeyDialog.show(activity.getFragmentManager(), "RoomKeyPromptDialogFragment");
        }
    }
}
