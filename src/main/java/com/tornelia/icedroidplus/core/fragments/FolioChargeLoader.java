/*
 * Fetches the guest's folio charges, sums them into the fragment's totals and hands the screen
 * work back through the fragment's runOnUi, then separately asks whether express checkout is
 * switched on. A failed charge request only hides the progress bar, and the settings request runs
 * either way.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.domain.OrderInfo;
import com.tornelia.icedroidplus.core.global.domain.Money;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import java.util.List;

class FolioChargeLoader implements Runnable
{
    final FolioFragment fragment;

    FolioChargeLoader(FolioFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        JsonBuilder request = new JsonBuilder();
        request.put("guestId", GuestUserInfo.getInstance().guestUserId);
        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSMyAccount.asmx/GetFolioCharge", request.toString());

        if (response != null)
        {
            List<OrderInfo> charges = OrderInfo.parseList(response);
            Money total;
            // The four totals are rebuilt from fresh Money objects under the fragment's monitor,
            // so code synchronizing on the fragment never sees a half-summed set; each charge's
            // serviceFee, tax, gratuity and price go into serviceCharge, tax, subtotal and total
            // respectively.
            synchronized (fragment)
            {
            fragment.serviceCharge = new Money();
            fragment.tax = new Money();
            fragment.subtotal = new Money();
            fragment.total = new Money();

            for (OrderInfo orderInfo : charges)
            {
                fragment.serviceCharge.amount = fragment.serviceCharge.add(orderInfo.serviceFee);
                fragment.tax.amount = fragment.tax.add(orderInfo.tax);
                fragment.subtotal.amount = fragment.subtotal.add(orderInfo.gratuity);
                fragment.total.amount = fragment.total.add(orderInfo.price);
            }

            // A separate Money built from the total's amount goes to the UI runnable instead of
            // the shared field object, which the next load replaces.
            total = new Money(fragment.total.amount);
            }
            fragment.runOnUi(new FolioAdapterUpdater(this, charges, total));
        }
        else
        {
            fragment.runOnUi(new HideProgressRunnable(this));
        }

        request = new JsonBuilder();
        request.put("key", "EXPRESS_CHECKOUT_ON_OFF");
        response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/GetSettingValueByKey", request.toString());

        // The checkout button is shown only when the fragment has express checkout enabled and the
        // setting text equals "on" ignoring case, so "ON" also counts; a null response or any
        // other value leaves the button alone.
        if ((response != null) && (fragment.expressCheckoutEnabled && response.equalsIgnoreCase("on")))
            fragment.runOnUi(new ShowNoDataRunnable(this));
    }
}
