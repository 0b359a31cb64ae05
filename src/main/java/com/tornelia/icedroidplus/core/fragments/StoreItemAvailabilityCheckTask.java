/*
 * Checks a store item's availability for one date on a background thread and then either books it
 * or offers other choices. onPreExecute hides the details and shows progress. doInBackground posts
 * the request and parses it. onPostExecute hands the result to onAvailabilityResult on the main
 * thread. A result carrying a reservation id counts as success. An edit only signals completion. A
 * new booking is added to the cart, and either way the dialog closes. A result with no reservation
 * id opens an availability dialog instead.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.StoreItemAvailability;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * <p/>
 * {@link AsyncTask} used to check spa availability
 */

class StoreItemAvailabilityCheckTask extends AsyncTask<Object, Object, StoreItemAvailability> {
    /**
     * Date being checked; it is printed with dateFormat into the request body.
     */
    final DateTime date;
    final DateTimeFormatter dateFormat;
    /**
     * Click listener that started the task; its owner holds the views, the item and the callbacks
     * used here.
     */
    final BookButtonClickListener owner;

    StoreItemAvailabilityCheckTask(BookButtonClickListener owner, DateTimeFormatter dateFormat, DateTime date) {
        this.owner = owner;
        this.dateFormat = dateFormat;
        this.date = date;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(StoreItemAvailability result) {
        // Delegating keeps the result handling in a method that can be overridden on its own.
        onAvailabilityResult(result);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the request and hides the content while the progress bar
        // shows.
        owner.owner.detailsContentView.setVisibility(View.GONE);
        owner.owner.progressBar.setVisibility(View.VISIBLE);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected StoreItemAvailability doInBackground(Object... params) {
        // Runs on the background thread; a null return means the service gave no response.
        return requestAvailability(params);
    }

    /**
     * <p/>
     * Handles the result of the availability's HTTP service call.
     *
     * @param availability
     */
    protected void onAvailabilityResult(StoreItemAvailability availability) {
        // Success needs both a parsed result and a non-empty reservation id; anything else takes
        // the else branch.
        if (availability != null && !HttpUtility.isEmptyResponse(availability.reservationId)) {
            // In edit mode the item is already in the cart, so only the completion callback fires,
            // if one is set.
            if (owner.owner.editMode) {
                if (owner.owner.completeCallback != null) {
                    owner.owner.completeCallback.onComplete();
                }
            } else {

                // The name and email are appended on their own lines, for example notes "Hot
                // stone" with name "Ann" becomes "Hot stone\nAnn\n" followed by the email text.
                owner.owner.storeItem.notes += '\n';
                owner.owner.storeItem.notes += owner.owner.reservationNameField.getText().toString();
                owner.owner.storeItem.notes += '\n';
                owner.owner.storeItem.notes += owner.owner.reservationEmailField.getText().toString();
                // The reservation id is kept in remarks so the cart item carries it.
                owner.owner.storeItem.remarks = availability.reservationId;

                StoreIceActivity.cartManager.addItem(owner.owner.storeItem);
            }

            // Both success paths close the booking dialog.
            owner.owner.dismiss();
        } else {
            // A null result, meaning no response, shows nothing; a detached fragment has no
            // activity to host the dialog.
            if (availability != null && owner.owner.getActivity() != null) {
                Bundle args = new Bundle();
                args.putParcelable("storeItem", owner.owner.storeItem);
                args.putParcelable("availability", availability);

                StoreItemAvailabilityDialogFragment dialog = new StoreItemAvailabilityDialogFragment();
                dialog.setArguments(args);

                // The selection handler wraps this task, so a picked alternative can reach the
                // owner's state.
                dialog.setCallback(new AvailabilitySelectionHandler(this));
                dialog.show(owner.owner.getActivity().getFragmentManager(), "StoreItemAvailabilityDialogFragment");
            }
        }

        // Hiding the progress is delayed 500 ms and runs on every path, success, alternatives or
        // no response.
        owner.owner.contentView.postDelayed(new AvailabilityHideProgressRunnable(this), 500);
    }

    /**
     * <p/>
     * Requests the availability of the spa item from the spa service.
     *
     * @param params
     * @return a {@link StoreItemAvailability} instance containing the availability values (available times, reservation) or {@code null} if there was no response.
     */
    protected StoreItemAvailability requestAvailability(Object... params) {
        // Builds the JSON body from the item charge code, the guest id, the formatted date, the
        // therapist choice and the name and email typed in the dialog.
        String response;
        JsonBuilder builder = new JsonBuilder();
        builder.put("ChargeCode", owner.owner.storeItem.chargeCode);
        builder.put("guestId", GuestUserInfo.getInstance().guestUserId);
        builder.put("SelectDateTime", dateFormat.print(date));
        // With no extraText set the therapist field is sent as "N".
        builder.put("Therapist", owner.owner.extraText != null ? owner.owner.extraText : "N");
        builder.put("GuestName", owner.owner.reservationNameField.getText().toString());
        builder.put("Email", owner.owner.reservationEmailField.getText().toString());

        // The service path is appended to the configured base URL, so icsUrl must end with a
        // separator.
        response = HttpUtility
                .postJson(GlobalSettings.getInstance().icsUrl + "WSSpaService.asmx/CheckActivityAvailabilityInfo", builder.toString());

        StoreItemAvailability availability;

        // A null response is passed on as null, which onAvailabilityResult treats as no result.
        if (response != null) {
            availability = StoreItemAvailability.parse(response);
        } else {
            availability = null;
        }

        return availability;
    }
}
