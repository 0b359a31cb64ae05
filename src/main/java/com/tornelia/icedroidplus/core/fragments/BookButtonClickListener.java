package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.StoreIceActivity;
import com.tornelia.icedroidplus.core.global.support.DateUtils;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.model.StoreType;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * <p/>
 * {@link View.OnClickListener} used for handling the item detail book button
 */
class BookButtonClickListener implements View.OnClickListener {

    final StoreItemDetailDialogFragment owner;

    BookButtonClickListener(StoreItemDetailDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Disabled at once so repeated taps cannot start a second booking. It is enabled again on
        // invalid input or by AvailabilityHideProgressRunnable.
        owner.addButton.setEnabled(false);

        if (owner.validateSelection()) {
            // parseInt throws on non-numeric text, so this relies on isInputValid having checked
            // the quantity.
            owner.storeItem.quantity = Integer.parseInt(owner.quantityView.getText().toString());
            owner.storeItem.notes = owner.specialInstructionsField.getText().toString();
            owner.storeItem.code = owner.selectedDate;
            owner.storeItem.label = owner.selectedTime;

            // Only spa bookings of an integrated store (Integrate) check availability with the server.
            // Other bookings go straight to the callback or the cart.
            if (StoreIceActivity.storeType.equals(StoreType.SPA) && StoreIceActivity.orderService.integrate) {
                // The pattern follows the 24-hour setting, so selectedTime must be in the same
                // form the picker wrote.
                DateTimeFormatter timeFormatter = GlobalSettings.getInstance().is24Hour() ? DateUtils.parseDateTime("MMMM dd, yyyy H:mm") : DateUtils.parseDateTime("MMMM dd, yyyy h:mm a");
                DateTimeFormatter dateFormatter = DateUtils.parseDateTime("E MMM d H:mm:ss yyyy z").withZoneUTC();

                DateTime date = timeFormatter.parseDateTime(owner.selectedDate + " " + owner.selectedTime);

                // The book button stays disabled until the check's result is handled.
                new StoreItemAvailabilityCheckTask(this, dateFormatter, date).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else {
                // In edit mode, the item is handed to the callback instead of being added
                // to the cart here.
                if (owner.editMode) {
                    if (owner.completeCallback != null) {
                        owner.completeCallback.onComplete();
                    }
                } else {
                    StoreIceActivity.cartManager.addItem(owner.storeItem);
                }

                owner.dismiss();
            }
        } else {
            owner.addButton.setEnabled(true);
        }
    }
}
