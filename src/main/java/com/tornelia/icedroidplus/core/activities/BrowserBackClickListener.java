package com.tornelia.icedroidplus.core.activities;

import android.view.View;

/**
 * Click handler that moves the owning browser activity's web view one step back in its page
 * history.
 */
class BrowserBackClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    BrowserBackClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.webView.goBack();
        return;
    }
}
