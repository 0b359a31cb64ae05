package com.tornelia.icedroidplus.core.fragments;

import android.view.View;

class DismissClickListener3 implements View.OnClickListener
{
    final MessageDialogFragment fragment;

    DismissClickListener3(MessageDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.dismiss();
    }
}
