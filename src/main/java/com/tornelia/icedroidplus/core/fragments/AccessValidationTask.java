/*
 * Checks a guest's access against the ICS web service and, when the check passes, submits the cart
 * order while the order dialog shows a progress view. AsyncTask runs onPreExecute on the UI thread
 * to swap content for progress, then validateAccess in doInBackground, then showValidationResult
 * in onPostExecute with the Boolean it returned. Every step reads and writes fields of the one
 * StoreOrderDialogFragment passed in, including closeOnly, which StoreItemListener checks before
 * redrawing totals.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class AccessValidationTask extends AsyncTask {

    final StoreOrderDialogFragment fragment;

    AccessValidationTask(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each enabled check must pass. With neither authShowName nor authShowCode set, result stays
     * true and the order is submitted without any request.
     */
    protected Boolean validateAccess(Object... params) {
        boolean result = true;
        if (GlobalSettings.getInstance().authShowName) {
            // Starts false so that a null response, bad JSON or a missing Result key all count as
            // a failed name check.
            result = false;
            JsonBuilder json = new JsonBuilder();
            json.put("lastName", fragment.name.getText().toString());
            json.put("roomNo", fragment.room.getText().toString());
            String value = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getAccessLastName", json.toString());
            if (value != null) {
                try {
                    JSONObject data = new JSONObject(value);
                    result = data.getBoolean("Result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (GlobalSettings.getInstance().authShowCode) {
            boolean codeResult = false;
            JsonBuilder json = new JsonBuilder();
            json.put("AccessCode", fragment.accessCode.getText().toString());
            String value = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSGuestUser.asmx/getAccess", json.toString());
            if (value != null) {
                try {
                    JSONObject data = new JSONObject(value);
                    codeResult = data.getBoolean("Result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Combines with AND rather than overwriting, so a valid code cannot make up for a
            // failed name check: name false and code true gives false.
            result = result && codeResult;
        }
        if (result) {
            String name = fragment.name.getText().toString();
            String room = fragment.room.getText().toString();
            // SMS and provider are sent as empty strings when their settings are off.
            String sms = GlobalSettings.getInstance().smsFieldOn ? fragment.sms.getText().toString() : "";
            String provider = GlobalSettings.getInstance().smsFieldLegacy ? fragment.getProviderName() : "";
            StoreIceActivity.cartManager.submitOrder(name, room, sms, provider);
            // Marks the dialog as finished so StoreItemListener ignores later cart changes.
            fragment.closeOnly = true;
        }
        return result;
    }

    protected void showValidationResult(Boolean value) {
        if (!value) {
            // When the access code field is shown, the error goes only under it. With both checks
            // on and a wrong name, the code field is flagged and name and room are not.
            if (GlobalSettings.getInstance().authShowCode) {
                fragment.accessCodeError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                fragment.accessCodeError.setVisibility(View.VISIBLE);
            } else {
                fragment.nameError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                fragment.nameError.setVisibility(View.VISIBLE);
                fragment.roomError.setText(LocalizedText.getText("request", "validationInvalidLabel"));
                fragment.roomError.setVisibility(View.VISIBLE);
            }
            // Restores the form with its typed values so the guest can correct them and submit
            // again.
            fragment.progress.setVisibility(View.GONE);
            fragment.content.setVisibility(View.VISIBLE);
        } else {
            // On success the submit button is relabelled and the form is replaced by the
            // confirmation view.
            fragment.submit.setText(LocalizedText.getText("stores", "doneLabel"));

            fragment.progress.setVisibility(View.GONE);
            fragment.innerContent.setVisibility(View.GONE);

            fragment.confirmation.setVisibility(View.VISIBLE);
            fragment.content.setVisibility(View.VISIBLE);
            // Copies the typed fields into GuestUserInfo; overrideAuthentication decides which
            // pair of session fields receives them.
            if (fragment.authenticationEnabled) {
                if (fragment.overrideAuthentication) {
                    GuestUserInfo.getInstance().sessionUrl = fragment.name.getText().toString();
                    GuestUserInfo.getInstance().sessionName = fragment.arrivalDate.getText().toString();
                } else {
                    GuestUserInfo.getInstance().sessionToken = fragment.name.getText().toString();
                    GuestUserInfo.getInstance().sessionSecret = fragment.room.getText().toString();
                }
            }
        }
        // Reached on both paths, so the button is usable again whether validation failed or
        // passed.
        fragment.submit.setEnabled(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return validateAccess(params);
    }

    @Override
    protected void onPostExecute(Object value) {
        showValidationResult((Boolean) value);
    }

    @Override
    protected void onPreExecute() {
        fragment.content.setVisibility(View.GONE);
        fragment.progress.setVisibility(View.VISIBLE);
    }
}
