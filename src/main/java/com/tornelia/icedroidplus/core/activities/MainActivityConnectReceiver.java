package com.tornelia.icedroidplus.core.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver held by the base activity; it ignores what it receives.
 */
class MainActivityConnectReceiver extends BroadcastReceiver {
    final BaseIceActivity activity;

    MainActivityConnectReceiver(BaseIceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
