/*
 * Forwards the int that f.c reads from each handled intent to the rest of the app, as a broadcast
 * on BroadcastActions.updateAction under the "transitionType" extra. When f.a reports true for the
 * intent, only the value from f.b is logged and nothing is sent. The broadcast is also skipped
 * when the "locationEnabled" preference is off; it counts as on when it was never saved.
 */
package com.tornelia.icedroidplus.core.utility.location;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.f;
import com.tornelia.icedroidplus.core.global.broadcast.BroadcastActions;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

public class GeofenceIntentService extends IntentService
{
    public GeofenceIntentService()
    {
        // IceIntentService uses this name for the worker thread on which onHandleIntent runs.
        super("GeofenceIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // Debug logging is forced on while the trigger is handled, then restored
        boolean debugWasEnabled = Logger.debugEnabled;
        Logger.debugEnabled = true;
        Logger.debug("GeofenceIntentService", "GEOFENCE TRIGGER HIT");
        if (f.a(intent))
        {
            Logger.debug("GeofenceIntentService", "error: " + f.b(intent));
        }
        else if (PreferenceStore.getBooleanPreference(this, "locationEnabled", true))
        {
            int transitionType = f.c(intent);
            Intent broadcastIntent = new Intent(BroadcastActions.updateAction);
            broadcastIntent.putExtra("transitionType", transitionType);
            sendBroadcast(broadcastIntent);
        }
        Logger.debugEnabled = debugWasEnabled;
    }
}
