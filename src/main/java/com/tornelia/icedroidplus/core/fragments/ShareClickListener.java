/*
 * Opens a ShareDialogFragment whose "content" argument is the HTML from buildShareHtml. That
 * method reads the first route, so directions must already be loaded.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.os.Bundle;
import android.view.View;

class ShareClickListener
    implements android.view.View.OnClickListener
{
    final MapDirectionsFragment owner;

    ShareClickListener(MapDirectionsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("content", owner.buildShareHtml());
        ShareDialogFragment dialog = new ShareDialogFragment();
        dialog.setArguments(bundle);
        dialog.show(owner.getFragmentManager(), "ShareDialogFragment");
    }
}
