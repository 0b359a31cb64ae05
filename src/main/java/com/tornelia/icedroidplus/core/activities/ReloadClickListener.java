/*
 * Click handler that reloads the page currently shown in the owning browser activity's web view.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    ReloadClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.webView.reload();
        return;
    }
}
