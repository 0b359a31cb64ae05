/*
 * Polls for network access before startup. It cancels any pending startup callback and shows the
 * spinner. Without a network it posts the startup task again after 500 ms, up to 10 times. With a
 * network it starts the background load.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.global.support.Logger;

class NetworkRetryRunnable implements Runnable
{
    final IceApplication application;

    NetworkRetryRunnable (IceApplication application)
    {
        this.application = application;
    }

    public void run()
    {
        // Removing pending callbacks first keeps at most one delayed startup task in the queue.
        application.handler.removeCallbacks (application.startupTask);
        application.loadingProgress.setVisibility (View.VISIBLE);

        if (!application.isNetworkAvailable())
        {
            // The counter goes from 0 to 10 over ten 500 ms retries, about 5 seconds; the next
            // failed check resets it and shows the error.
            if (application.pendingCount >= 10)
            {
                application.pendingCount = 0;
                application.postMessage ("We\u2019ve encountered a problem launching the app. Please check your internet connection.");
            } else
            {
                application.pendingCount++;
                application.handler.postDelayed (application.startupTask, 500);
            }
        } else
        {
            // The count is logged before it is reset.
            Logger.debug ("IceApplication", "Established a network connection after " + application.pendingCount + " retries.");
            application.runBackgroundLoad();
            application.pendingCount = 0;
        }
    }
}
