package com.tornelia.icedroidplus.activities;

import android.content.Context;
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
    final Context context;

    CrashRestartHandler(Context context)
    {
        this.context = context;
    }

    /**
     * The crash is logged before the branch, so it is recorded whether the app restarts or not.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e)
    {
        // Log the crash data
        Logger.writeLog(context, e);

        // Restart only outside of debuggable builds and when the global setting is set
        if (!HttpUtility.isDebuggable(context) && GlobalSettings.getInstance().inRoom)
        {
            // Restart the app
            Intent intent = new Intent(context, IceLauncherActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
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
