/*
 * Sends the code typed into the owning confirmation fragment to the ConfirmDevice service on a
 * background thread, together with the stored complete phone number. onPreExecute swaps the
 * content for the progress bar, doInBackground delegates to confirmDevice, and onPostExecute
 * delegates to handleConfirmResult on the UI thread. A successful reply leaves a token in
 * preferences, which the room status and unregister tasks later send with the same phone number.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.domain.LoginResult;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;

class ConfirmDeviceTask extends AsyncTask<Object, Void, LoginResult> {
    final RoomKeyConfirmationFragment owner;

    ConfirmDeviceTask(RoomKeyConfirmationFragment roomKeyConfirmationFragment) {
        owner = roomKeyConfirmationFragment;
    }

    /**
     * The args are ignored. Returns null when postJson gives no response, otherwise the object
     * built by parse3.
     */
    protected LoginResult confirmDevice(Object... args) {
        JsonBuilder jb = new JsonBuilder();
        jb.put("phoneNumber", PreferenceStore.getStringPreference(owner.context, "openwaysCompletePhoneNumber", ""));
        jb.put("code", owner.keyInput.getText().toString());
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "RoomKeyService.asmx/ConfirmDevice", jb.toString());
        LoginResult result = null;
        if (response != null) {
            result = LoginResult.parse3(response);
            // The token is stored only when the parsed response reports success.
            if (result.isSuccess()) {
                PreferenceStore.setStringPreference(owner.context, "openwaysToken", result.token);
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread. A null result restores the form without a dialog, and a non-success
     * result restores it and shows the server's message.
     */
    protected void handleConfirmResult(LoginResult result) {
        if (result != null && result.isSuccess()) {
            // When the fragment is detached, getActivity returns null and navigation is skipped.
            if (owner.getActivity() != null) {
                // navigate to RoomKeyFragment
                final RoomKeyIceActivity roomKeyActivity = (RoomKeyIceActivity)owner.getActivity();
                // The activity reference is taken first so it is still at hand after this
                // synchronous pop, which completes before the room key screen is added.
                owner.getFragmentManager().popBackStackImmediate();
                roomKeyActivity.replaceFragment(new RoomKeyFragment(), "RoomKeyFragment", false);
            }
        } else {
            // restore layout
            owner.progressBar.setVisibility(View.GONE);
            owner.contentLayout.setVisibility(View.VISIBLE);

            // show failure message
            if (result != null) {
                owner.showMessageDialog(result.message);
            }
        }
    }

    @Override
    protected LoginResult doInBackground(Object[] params) {
        return confirmDevice(params);
    }

    @Override
    protected void onPostExecute(LoginResult loginResult) {
        handleConfirmResult(loginResult);
    }

    @Override
    protected void onPreExecute() {
        owner.contentLayout.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
    }
}
