/*
 * Fetches room information for the stored phone number and token in the background, then has the
 * room key screen show its content on the UI thread.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

/**
 * The task for fetching the essential room key data for the current user.
 */
class RoomKeyCredentialsTask extends AsyncTask {
    final RoomKeyIceActivity activity;

    RoomKeyCredentialsTask(RoomKeyIceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... parameters) {
        String phoneNumber = PreferenceStore.getStringPreference(activity.context,
                "openwaysCompletePhoneNumber", "");
        String lastToken = PreferenceStore.getStringPreference(activity.context,
                "openwaysToken", "");
        // Fetches even when no token is stored, and keeps the results in the RoomInformation
        // instance rather than returning them.
        RoomInformation.getInstance().fetchRoomInformation(phoneNumber, lastToken);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs after the fetch, so the content is drawn from the fetched room information.
        activity.showContent();
    }
}
