/*
 * Click handler that snapshots the current web page and opens a print dialog fragment built around
 * that snapshot.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.PrintDialogFragment;

class PrintClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    PrintClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        PrintDialogFragment dialog;
        // The picture is captured when the click happens, so the dialog works with the page as
        // drawn at that moment.
        dialog=new PrintDialogFragment(this.activity.webView.capturePicture());
        dialog.show(this.activity.getFragmentManager(),"PrintDialogFragment");
        return;
    }
}
