/*
 * Posts the device's push registration id and an on-property flag as JSON to the server's
 * OnPropertyICEPushDevice endpoint and logs the response body. The receiver starts one task per
 * geofence entry or exit.
 */
package com.tornelia.icedroidplus.utility.location;

import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.global.gcm.GcmRegistrar;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;

class PropertyPushTask extends AsyncTask {
    final GeofenceBroadcastReceiver receiver;
    final boolean onProperty;

    PropertyPushTask(GeofenceBroadcastReceiver receiver, boolean onProperty) {
        this.receiver = receiver;
        this.onProperty = onProperty;
    }

    @Override
    protected Object doInBackground(Object... args) {
        JsonBuilder json = new JsonBuilder();
        // The flag is the value fixed at construction, and the post runs synchronously on this
        // worker thread.
        json.put("deviceId", GcmRegistrar.registrationId);
        json.put("onProperty", this.onProperty);
        Logger.debug("GeofenceBroadcastReceiver",
                HttpUtility.postJsonForResponse(GlobalSettings.getInstance().icsUrl + "IceService.asmx/OnPropertyICEPushDevice",
                        json.toString()).body);
        // Nothing is returned, because the response is used only for the log line.
        return null;
    }
}
