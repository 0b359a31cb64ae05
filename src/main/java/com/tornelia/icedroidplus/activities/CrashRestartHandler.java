package com.tornelia.icedroidplus.activities;

import android.content.Intent;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.Logger;

/**
 * Per-thread handler. It restarts the app in non-debuggable builds when inRoom is set; otherwise
 * it defers to the default handler.
 */
class CrashRestartHandler implements Thread.UncaughtExceptionHandler
{
    final IceLauncherActivity activity;

    CrashRestartHandler(IceLauncherActivity parentActivity)
    {
        this.activity = parentActivity;
    }

    /**
     * The crash is logged before the branch, so it is recorded whether the app restarts or not.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        // Log the crash data
        Logger.writeLog(activity.getApplicationContext(), e);

        // Restart only outside of debuggable builds and when the global setting is set
        if (!HttpUtility.isDebuggable(activity) && GlobalSettings.getInstance().inRoom)
        {
            // Restart the app
            Intent intent = new Intent(activity, IceLauncherActivity.class);
            activity.startActivity(intent);
            // Ends the process right after requesting the launcher, so the restart runs in a fresh
            // process instead of the failed one.
            System.exit(0);
        }
        else
        {
            // Pass the error to the default handler
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, e);
        }
    }
}
