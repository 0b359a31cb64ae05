/*
 * Removes this device from the room key service on a background thread by posting the stored
 * complete phone number and token to RemoveDevice. onPreExecute swaps the content for the progress
 * bar, removeDevice turns the reply into a boolean, and handleRemoveResult acts on it on the UI
 * thread.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;
import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.domain.ServiceResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class UnregisterTask extends AsyncTask<Object, Void, Boolean> {
    final RoomKeyFragment owner;

    UnregisterTask(RoomKeyFragment roomKeyFragment) {
        owner = roomKeyFragment;
    }

    /**
     * Returns false when no response arrives or the parsed reply is not a success. The result is
     * therefore never null, so unboxing it in handleRemoveResult is sound.
     */
    protected Boolean removeDevice(Object... args) {
        JsonBuilder jb = new JsonBuilder();
        jb.put("phoneNumber", PreferenceStore.getStringPreference(owner.context, "openwaysCompletePhoneNumber", ""));
        jb.put("token", PreferenceStore.getStringPreference(owner.context, "openwaysToken", ""));
        // The service path is appended directly to icsUrl, as it is for device confirmation.
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "RoomKeyService.asmx/RemoveDevice", jb.toString());
        boolean removeResult = false;
        if (response != null) {
            removeResult = ServiceResponse.parse(response).isSuccess();
        }
        return removeResult;
    }

    protected void handleRemoveResult(Boolean result) {
        // On success the token and the room information fetched with it are dropped, so the app
        // stops treating the device as registered, and the subscription form replaces this screen.
        if (result) {
            PreferenceStore.removePreference(owner.context, "openwaysToken");
            RoomInformation.getInstance().status = null;
            RoomKeyIceActivity roomKeyActivity = (RoomKeyIceActivity)owner.getActivity();
            roomKeyActivity.replaceFragment(new RoomKeySubscriptionFragment(), "RoomKeySubscriptionFragment", false);
        } else {
            // restore layout
            owner.progressBar.setVisibility(View.GONE);
            owner.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        return removeDevice(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleRemoveResult(result);
    }

    @Override
    protected void onPreExecute() {
        owner.contentLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
