/*
 * Handles incoming push intents on the IntentService worker thread. It logs every extra. When
 * extras are present and a_2.a(intent) returns "gcm", it rebroadcasts them under
 * BroadcastActions.pushReceivedAction.
 */
package com.tornelia.icedroidplus.core.global.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.b.a_2;
import com.tornelia.icedroidplus.core.global.broadcast.BroadcastActions;
import com.tornelia.icedroidplus.core.global.support.Logger;

public class GCMIntentService extends IntentService {
    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean debugWasEnabled = Logger.debugEnabled;
        // Debug logging is forced on while this intent is handled, and the earlier setting is
        // restored at the end.
        Logger.debugEnabled = true;
        Bundle extras = intent.getExtras();

        a_2 gcm = a_2.a(this);
        Logger.debug("GCMIntentService", ">>> push received <<<");
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Logger.debug("GCMIntentService", "key: " + key + " value: " + value);
            }
        }
        String messageType = gcm.a(intent);
        if (extras != null && !extras.isEmpty() && "gcm".equals(messageType)) {
            // A message without a type extra is tagged brand_message before it is rebroadcast.
            if(extras.getString("type") == null){
                extras.putString("type", "brand_message");
            }
            Intent sendToActivity= new Intent(BroadcastActions.pushReceivedAction);
            sendToActivity.putExtras(extras);
            this.sendBroadcast(sendToActivity);
        }
        // Runs for every intent, whether or not it was forwarded.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
        Logger.debugEnabled = debugWasEnabled;
    }
}
