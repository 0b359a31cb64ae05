/*
 * Adapts a ResultCallback to the application by forwarding the boolean result to onDataAvailable
 * unchanged.
 */
package com.tornelia.icedroidplus.core.activities;

import com.tornelia.icedroidplus.core.utility.menu.ResultCallback;

class ConnectionCallbackListener implements ResultCallback
{
    final IceApplication application;

    ConnectionCallbackListener (IceApplication application)
    {
        this.application = application;
    }

    public void onResult (boolean result)
    {
        application.onDataAvailable (result);
    }
}
