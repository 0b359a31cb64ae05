/*
 * Registers the user's email and phone number with the room key service in the background and, on
 * success, moves the host activity to the confirmation screen. onPreExecute swaps the form for a
 * progress bar. doInBackground posts the form values and stores them in preferences when the
 * service accepts them. onPostExecute then either restores the form or navigates on. The stored
 * combined number is what OpenDoorTask later sends.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.RoomKeyIceActivity;
import com.tornelia.icedroidplus.core.domain.ServiceResponse;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

class AddDeviceTask extends AsyncTask<Object, Object, ServiceResponse> {
    final RoomKeySubscriptionFragment fragment;

    AddDeviceTask(RoomKeySubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null when the POST yields no response, otherwise the parsed ServiceResponse;
     * preferences are written only when that response reports success.
     */
    protected ServiceResponse requestAddDevice(Object... params) {
        ServiceResponse result = null;
        JsonBuilder request = new JsonBuilder();
        request.put("email", this.fragment.emailInput.getText().toString());
        // The phone number sent is the country code and number joined with no separator, e.g. "44"
        // and "12345" give "4412345"; the same join is stored as openwaysCompletePhoneNumber.
        request.put("phoneNumber", this.fragment.countryCodeInput.getText().toString() + this.fragment.phoneNumberInput.getText().toString());
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "RoomKeyService.asmx/AddDevice", request.toString());
        if (response != null) {
            result = ServiceResponse.parse(response);
            if (result.isSuccess()) {
                PreferenceStore.setStringPreference(this.fragment.context, "openwaysEmail", this.fragment.emailInput.getText().toString());
                PreferenceStore.setStringPreference(this.fragment.context, "openwaysCountryCode", this.fragment.countryCodeInput.getText().toString());
                PreferenceStore.setStringPreference(this.fragment.context, "openwaysPhoneNumber", this.fragment.phoneNumberInput.getText().toString());
                PreferenceStore.setStringPreference(this.fragment.context, "openwaysCompletePhoneNumber", this.fragment.countryCodeInput.getText().toString() + this.fragment.phoneNumberInput.getText().toString());
            }
        }
        return result;
    }

    /**
     * Runs on the UI thread; when the fragment is no longer attached to an activity, a successful
     * result changes nothing on screen.
     */
    protected void handleAddDeviceResult(ServiceResponse result) {
        // Both a missing response and a rejected one bring the form back, but only a rejected one
        // has a message to show.
        if (result == null || !result.isSuccess()) {
            this.fragment.progressBar.setVisibility(View.GONE);
            this.fragment.contentLayout.setVisibility(View.VISIBLE);
            if (result != null) {
                this.fragment.showMessageDialog(result.message);
            }
        } else if (this.fragment.getActivity() != null) {
            ((RoomKeyIceActivity) this.fragment.getActivity()).replaceFragment(new RoomKeyConfirmationFragment(), "BaseIceFragment", true);
        }
    }

    @Override
    protected ServiceResponse doInBackground(Object... params) {
        return requestAddDevice(params);
    }

    @Override
    protected void onPostExecute(ServiceResponse result) {
        handleAddDeviceResult(result);
    }

    @Override
    protected void onPreExecute() {
        this.fragment.contentLayout.setVisibility(View.GONE);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
