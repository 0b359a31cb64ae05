/*
 * Buys premium for the current guest from the paywall and updates the paywall with the outcome.
 * onPreExecute swaps the upgrade button for a spinner, and doInBackground posts the guest id and
 * reduces the reply to whether premium is now active. onPostExecute then either dismisses the
 * dialog and reports the menu to its listener, or restores the button for another try.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;

import org.json.JSONException;

class PremiumUpgradeTask extends AsyncTask
{

    final PaywallUpgradeListener owner;

    PremiumUpgradeTask(PaywallUpgradeListener paywallupgradelistener)
    {
        owner = paywallupgradelistener;
    }

    protected Boolean upgradeInBackground(Object aobj[])
    {
        JsonBuilder jsonbuilder = new JsonBuilder();
        jsonbuilder.put("guestId", GuestUserInfo.getInstance().guestUserId);
        String s = HttpUtility.postJson((new StringBuilder(String.valueOf(GlobalSettings.getInstance().icsUrl))).append("WSGuestUser.asmx/GuestPurchasePremium").toString(), jsonbuilder.toString());
        // A null reply, a reply that GuestUserInfo.update rejects with JSONException, or premium
        // still being inactive all give false, so the result is never null.
        if(s != null)
            try
            {
                // The guest singleton is updated before the check, so isPremiumActive reflects
                // this reply.
                GuestUserInfo.getInstance().update(s);
                return Boolean.valueOf(GuestUserInfo.getInstance().isPremiumActive());
            }
            catch(JSONException _ex)
            {
                return Boolean.valueOf(false);
            }
        else
            return Boolean.valueOf(false);
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return upgradeInBackground(aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onUpgradeResult((Boolean)obj);
    }

    @Override
    protected void onPreExecute()
    {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE. Hiding the button before the request starts
        // stops a second tap from starting another purchase.
        owner.fragment.upgradeButton.setVisibility(4);
        owner.fragment.upgradeProgress.setVisibility(0);
    }

    protected void onUpgradeResult(Boolean boolean1)
    {
        if(boolean1.booleanValue())
        {
            // Dismisses first, then notifies only when both listener and menu exist; a paywall
            // opened without a menu just closes.
            owner.fragment.dismiss();
            if(owner.fragment.listener != null && owner.fragment.menu != null)
                owner.fragment.listener.onMenuSelected(owner.fragment.menu);
        } else
        {
            // 8 is View.GONE. On failure the spinner is removed and the button returns so the
            // guest can retry.
            owner.fragment.upgradeProgress.setVisibility(8);
            owner.fragment.upgradeButton.setVisibility(0);
        }
    }
}
