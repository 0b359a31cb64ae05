package com.tornelia.icedroidplus.core.global.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Receives GCM pushes and hands each to GCMIntentService, holding a wake lock until the service
 * calls completeWakefulIntent.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {
    private static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (GCMBroadcastReceiver.class) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ice:gcm");
            }
            // One hold per push, released by the service; the timeout is a backstop.
            wakeLock.acquire(60000);
        }
        context.startService(intent.setComponent(new ComponentName(context, GCMIntentService.class)));
        setResultCode(Activity.RESULT_OK);
    }

    /**
     * Releases the hold taken for the push that the service has finished.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized (GCMBroadcastReceiver.class) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
