/*
 * Starts a PremiumUpgradeTask on the thread-pool executor for each upgrade tap. Its onPreExecute
 * hides the button before executeOnExecutor returns, which blocks a second tap while a purchase is
 * pending.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.AsyncTask;
import android.view.View;

class PaywallUpgradeListener
    implements android.view.View.OnClickListener
{

    final PaywallDialogFragment fragment;

    PaywallUpgradeListener(PaywallDialogFragment paywalldialogfragment)
    {
        fragment = paywalldialogfragment;
    }

    @Override
    public void onClick(View view)
    {
        PremiumUpgradeTask premiumupgradetask = new PremiumUpgradeTask(this);
        premiumupgradetask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
