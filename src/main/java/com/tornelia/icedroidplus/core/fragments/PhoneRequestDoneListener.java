/*
 * Dismisses the phone request confirmation dialog when its done button is clicked.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class PhoneRequestDoneListener
    implements android.view.View.OnClickListener
{

    final PhoneRequestSubmittedFragment dialog;

    PhoneRequestDoneListener(PhoneRequestSubmittedFragment fragment)
    {
        dialog = fragment;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
