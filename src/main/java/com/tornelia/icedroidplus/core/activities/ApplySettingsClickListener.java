/*
 * On a click, validates the remote settings URL and, only if it passes, starts a SettingsApplyTask
 * that fetches and applies the settings off the UI thread.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.AsyncTask;
import android.view.View;

class ApplySettingsClickListener implements View.OnClickListener
{
    final GlobalSettingsIceActivity activity;

    ApplySettingsClickListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View v)
    {

        if (activity.validateSettingsUrl ())
        {

            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new SettingsApplyTask (this, v).executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
