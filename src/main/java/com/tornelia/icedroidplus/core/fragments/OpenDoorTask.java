/*
 * Asks the room key service to open the door for the stored phone number and token, then plays the
 * returned key audio or shows an error. The parsed response reaches the dialog through its
 * unlockResult field, which playAudio reads after onPostExecute reports success.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.BinaryServiceResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class OpenDoorTask extends AsyncTask<Object, Object, Boolean> {
    final RoomKeyUnlockDialogFragment fragment;

    OpenDoorTask(RoomKeyUnlockDialogFragment fragment) {
        this.fragment = fragment;
    }

    protected Boolean requestOpenDoor(Object... params) {
        // Stays false when the POST yields no response, so onPostExecute never receives null.
        Boolean result = Boolean.valueOf(false);
        JsonBuilder request = new JsonBuilder();
        // Both values come from preferences, with an empty string when none has been stored.
        request.put("phoneNumber", PreferenceStore.getStringPreference(this.fragment.context, "openwaysCompletePhoneNumber", ""));
        request.put("token", PreferenceStore.getStringPreference(this.fragment.context, "openwaysToken", ""));
        request.put("type", "");
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "RoomKeyService.asmx/OpenDoor", request.toString());
        if (response != null) {
            this.fragment.unlockResult = BinaryServiceResponse.parseBinary(response);
            result = Boolean.valueOf(this.fragment.unlockResult.isSuccess());
        }
        return result;
    }

    /**
     * On failure the content layout stays hidden from onPreExecute and only the error text is
     * revealed.
     */
    protected void handleOpenDoorResult(Boolean result) {
        if (result.booleanValue()) {
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.contentLayout.setVisibility(View.VISIBLE);
            // Reached only after requestOpenDoor has set unlockResult.
            this.fragment.playAudio();
            return;
        }
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return requestOpenDoor(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleOpenDoorResult(result);
    }

    @Override
    protected void onPreExecute() {
        this.fragment.contentLayout.setVisibility(View.GONE);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
