/*
 * Keeps the latest battery level and charging flag, which BatteryReceiver updates from
 * ACTION_BATTERY_CHANGED broadcasts and passes to listeners stored by key. The receiver is
 * registered on the application context when the first listener is added. unregister drops it and
 * every listener, and initialize replaces the shared monitor after unregistering the old one.
 */
package com.tornelia.icedroidplus.core.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;

public class BatteryMonitor {
	
    private static BatteryMonitor instance;
    public int batteryLevel;
    public boolean charging;
    private Context context;
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    /**
     * Key to BatteryListener; adding with an existing key replaces the earlier listener.
     */
    HashMap listeners;
    public boolean registered;

    public static BatteryMonitor initialize(Context ctx) {
        if(instance != null)
            instance.unregister();
        instance = new BatteryMonitor(ctx.getApplicationContext());
        return instance;
    }

    /**
     * Returns null until initialize has run.
     */
    public static BatteryMonitor getInstance() {
        return instance;
    }

    public void unregister()
    {
        if(registered)
            context.unregisterReceiver(receiver);
        listeners.clear();
        registered = false;
    }

    public void addListener(String key, BatteryListener listener)
    {
        if(!registered)
            context.registerReceiver(receiver, filter);
        listeners.put(key, listener);
        registered = true;
    }

    private BatteryMonitor(Context ctx)
    {
        receiver = new BatteryReceiver(this);
        context = ctx;
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        listeners = new HashMap();
    }
    
}
