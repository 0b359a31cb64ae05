/*
 * Click handler that ends the owning browser activity by calling finish.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
    final BrowserIceActivity activity;

    CloseClickListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.finish();
        return;
    }
}
