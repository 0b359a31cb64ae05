package com.tornelia.icedroidplus.core.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashMap;

/**
 * Holds the latest battery level (1 to 4) and charging state for the whole process, fed by one
 * receiver.
 */
public class BatteryMonitor {
	
    private static BatteryMonitor instance;
    public int batteryLevel;
    public boolean charging;
    private Context context;
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    HashMap listeners;
    public boolean registered;

    /**
     * Replacing the instance first unregisters the old receiver and drops its listeners. The
     * application context keeps the receiver from holding an activity.
     */
    public static BatteryMonitor initialize(Context context1) {
        if(instance != null)
            instance.unregister();
        instance = new BatteryMonitor(context1.getApplicationContext());
        return instance;
    }

    /**
     * Null until initialize is called.
     */
    public static BatteryMonitor getInstance() {
        return instance;
    }

    /**
     * Listeners are cleared either way, and the next addListener registers again.
     */
    public void unregister()
    {
        if(registered)
            context.unregisterReceiver(receiver);
        listeners.clear();
        registered = false;
    }

    public void addListener(String s, BatteryListener batterylistener)
    {
        // The receiver is registered on the first listener. A listener with an existing key
        // replaces the old one.
        if(!registered)
            context.registerReceiver(receiver, filter);
        listeners.put(s, batterylistener);
        registered = true;
    }

    private BatteryMonitor(Context context1)
    {
        receiver = new BatteryReceiver(this);
        context = context1;
        filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        listeners = new HashMap();
    }
    
}
