/*
 * Closes the paywall dialog from its close button; this is needed because taps outside the dialog
 * do not cancel it.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PaywallCloseListener
    implements android.view.View.OnClickListener
{

    final PaywallDialogFragment fragment;

    PaywallCloseListener(PaywallDialogFragment paywalldialogfragment)
    {
        fragment = paywalldialogfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dismiss();
    }
}
