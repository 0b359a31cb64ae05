/*
 * Asks the server whether express checkout needs an email and stores the answer in the dialog's
 * emailRequired flag; it runs on the thread started by fetchEmailRequirement.
 */
package com.tornelia.icedroidplus.core.fragments;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

class LoadSettingRunnable implements Runnable {
    final ExpressCheckoutDialogFragment dialog;

    LoadSettingRunnable(ExpressCheckoutDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("key", "EXPRESS_CHECKOUT_REQUIRE_EMAILFLAG");

        String response = HttpUtility.postJson(GlobalSettings.getInstance().icsUrl + "WSSystemFunction.asmx/GetSettingValueByKey", jsonBuilder.toString());
        if (response != null)
        {
            // parseBoolean gives true only for "true", ignoring case, so any other reply sets
            // false; a null response leaves the flag unchanged.
            dialog.emailRequired = Boolean.parseBoolean(response);
        }
    }
}
