/*
 * Animation end handler used by LoadFinishListener: when the fade-out ends, it removes the
 * progress bar from the layout and resets its value for the next load.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;
import android.view.View;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class ProgressHideListener extends AnimatorEndAdapter
{
    final LoadFinishListener listener;

    ProgressHideListener(LoadFinishListener _owner)
    {
        super();
        this.listener=_owner;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        this.listener.activity.progressBar.setVisibility(View.GONE);
        // Resetting to 0 matters because the chrome client only ever raises the progress value, so
        // without it the next page's lower values would never show.
        this.listener.activity.progressBar.setProgress(0);
        return;
    }
}
