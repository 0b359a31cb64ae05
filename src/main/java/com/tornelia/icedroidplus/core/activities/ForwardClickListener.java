/*
 * Click handler that moves the owning browser activity's web view one step forward in its page
 * history.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class ForwardClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    ForwardClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.webView.goForward();
        return;
    }
}
