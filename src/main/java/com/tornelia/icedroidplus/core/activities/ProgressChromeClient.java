/*
 * Web chrome client that copies page load progress into the browser activity's progress bar. It
 * only acts while unusedFlag is true; UrlChangeListener sets the flag when a page starts and
 * LoadFinishListener clears it when the page finishes.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
    final BrowserIceActivity activity;

    ProgressChromeClient(BrowserIceActivity _owner)
    {
        super();
        this.activity=_owner;
    }

    @Override
    public void onProgressChanged(WebView view, int progress)
    {
        super.onProgressChanged(view,progress);
        // Progress reports that arrive after the finish listener cleared the flag are ignored, so
        // a late report cannot show the bar again during its fade-out.
        if (this.activity.unusedFlag==true)
        {
            // With the address bar hidden, the progress bar stays invisible but its progress value
            // is still updated.
            if (this.activity.showAddressBar==true)
            {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.progressBar.setAlpha(1f);
            }
            else
            {
                this.activity.progressBar.setVisibility(View.INVISIBLE);
            }
            // Never move the progress bar backwards
            if (progress>this.activity.progressBar.getProgress())
            {
                this.activity.progressBar.setProgress(progress);
            }
        }
        return;
    }
}
