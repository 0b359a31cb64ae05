/*
 * Page start handler that shows the new URL in the address field and sets the flag that lets the
 * chrome client update the progress bar.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.global.support.PageStartListener;

class UrlChangeListener implements PageStartListener
{
    final BrowserIceActivity activity;

    UrlChangeListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onPageStarted(String url)
    {
        this.activity.unusedFlag=true;
        this.activity.addressField.setText(url);
        return;
    }
}
