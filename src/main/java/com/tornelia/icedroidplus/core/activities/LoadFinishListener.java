package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.global.support.PageFinishListener;

class LoadFinishListener implements PageFinishListener
{
    final BrowserIceActivity activity;

    LoadFinishListener(BrowserIceActivity _owner)
    {
        this.activity=_owner;
    }

    @Override
    public void onPageFinished()
    {
        // Cleared first so that progress callbacks arriving after the finish no longer show the
        // bar.
        this.activity.unusedFlag=false;
        // Jumps to full before fading, so a load that finished early still looks complete.
        this.activity.progressBar.setProgress(100);
        // Fade the progress bar out; it is hidden and reset once the animation ends
        this.activity.progressBar.animate().setListener(new ProgressHideListener(this)).alpha(0f);
        return;
    }
}
