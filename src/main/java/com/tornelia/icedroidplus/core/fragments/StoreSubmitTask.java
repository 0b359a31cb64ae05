/*
 * Submits the cart order in the background while the order dialog shows progress, then shows
 * either a confirmation or the form again. onPreExecute swaps content for progress, doInBackground
 * calls submit, and onPostExecute passes its Boolean to showSubmitResult. Unlike
 * AccessValidationTask, no access check is made, and closeOnly takes submitOrder's own result.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import org.joda.time.DateTime;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.utility.LocalizedText;

class StoreSubmitTask extends AsyncTask {

    final StoreOrderDialogFragment fragment;

    StoreSubmitTask(StoreOrderDialogFragment fragment) {
        this.fragment = fragment;
    }

    protected Boolean submit(Object... params) {
        // Name and room default to the values stored in GuestUserInfo.
        String name = GuestUserInfo.getInstance().guestName;
        String room = GuestUserInfo.getInstance().roomNo;
        // With authentication overridden, arrivalDatePattern is read in the full month, day and
        // year form and appended to the typed name in parentheses in the short MMM.dd.yy form,
        // while room is sent as Unknown.
        if (fragment.authenticationEnabled && fragment.overrideAuthentication) {
            DateTime date = DateUtils.parseDateTime("MMMM dd, yyyy").parseDateTime(fragment.arrivalDatePattern);
            name = fragment.name.getText().toString() + " (" + DateUtils.parseDateTime("MMM.dd.yy").print(date) + ")";
            room = "Unknown";
        }
        String sms = GlobalSettings.getInstance().smsFieldOn ? fragment.sms.getText().toString() : "";
        String provider = GlobalSettings.getInstance().smsFieldLegacy ? fragment.getProviderName() : "";
        // closeOnly records success, so StoreItemListener stops updating the dialog only when the
        // order went through.
        fragment.closeOnly = StoreIceActivity.cartManager.submitOrder(name, room, sms, provider);
        return fragment.closeOnly;
    }

    protected void showSubmitResult(Boolean value) {
        // Success replaces the form with the confirmation and stores the typed fields in
        // GuestUserInfo, as AccessValidationTask does.
        if (value) {
            fragment.submit.setText(LocalizedText.getText("stores", "doneLabel"));

            fragment.progress.setVisibility(View.GONE);
            fragment.innerContent.setVisibility(View.GONE);

            fragment.confirmation.setVisibility(View.VISIBLE);
            fragment.content.setVisibility(View.VISIBLE);
            if (fragment.authenticationEnabled) {
                if (fragment.overrideAuthentication) {
                    GuestUserInfo.getInstance().sessionUrl = fragment.name.getText().toString();
                    GuestUserInfo.getInstance().sessionName = fragment.arrivalDate.getText().toString();
                } else {
                    GuestUserInfo.getInstance().sessionToken = fragment.name.getText().toString();
                    GuestUserInfo.getInstance().sessionSecret = fragment.room.getText().toString();
                }
            }
        } else {
            // On failure the confirmation stays hidden and the form returns with its entries,
            // ready for another submit.
            fragment.progress.setVisibility(View.GONE);
            fragment.confirmation.setVisibility(View.GONE);
            fragment.innerContent.setVisibility(View.VISIBLE);
            fragment.content.setVisibility(View.VISIBLE);
        }
        fragment.submit.setEnabled(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Object value) {
        showSubmitResult((Boolean) value);
    }

    @Override
    protected void onPreExecute() {
        fragment.content.setVisibility(View.GONE);
        fragment.progress.setVisibility(View.VISIBLE);
    }
}
