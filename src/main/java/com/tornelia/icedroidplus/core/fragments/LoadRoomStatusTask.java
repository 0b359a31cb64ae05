/*
 * Loads room information on a background thread into the shared RoomInformation singleton, using
 * the stored complete phone number and token, with empty strings as defaults. The progress bar
 * covers the content meanwhile. Afterwards the owner renders the room only if the singleton
 * reports success, and the content is shown again in either case.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.RoomInformation;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class LoadRoomStatusTask extends AsyncTask<Object, Void, Object> {
    final RoomKeyFragment owner;

    LoadRoomStatusTask(RoomKeyFragment roomKeyFragment) {
        owner = roomKeyFragment;
    }

    @Override
    protected Object doInBackground(Object... args) {
        String phoneNumber = PreferenceStore.getStringPreference(owner.context, "openwaysCompletePhoneNumber", "");
        String token = PreferenceStore.getStringPreference(owner.context, "openwaysToken", "");
        // The outcome lives in the singleton rather than in the task's return value, which is
        // always null.
        RoomInformation.getInstance().fetchRoomInformation(phoneNumber, token);
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (RoomInformation.getInstance().isSuccess()) {
            owner.showRoomInfo();
        }

        // restore layout
        owner.progressBar.setVisibility(View.GONE);
        owner.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPreExecute() {
        owner.contentLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
