/*
 * Background task that makes sure a registration id exists and sends it to the server. It fetches
 * and saves a new id only when the shared static id is empty. It then puts the id into the
 * supplied JsonBuilder under the given key and posts that JSON to the endpoint.
 */
package com.tornelia.icedroidplus.core.global.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.b.a_2;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;

import java.io.IOException;

final class RegisterTask extends AsyncTask {
    final Context context;
    final JsonBuilder callback;
    final String key;
    final String endpoint;

    RegisterTask(Context ctx, JsonBuilder json, String jsonKey, String url) {
        context = ctx;
        callback = json;
        key = jsonKey;
        endpoint = url;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            if (HttpUtility.isEmptyResponse(GcmRegistrar.registrationId)) {
                if (GcmRegistrar.gcm == null) {
                    GcmRegistrar.gcm = a_2.a(context);
                }
                GcmRegistrar.registrationId = GcmRegistrar.gcm.a(GcmRegistrar.senderId);
                GcmRegistrar.saveRegistration(context, GcmRegistrar.registrationId);
            }
            callback.put(key, GcmRegistrar.registrationId);
            ServerResponse response = HttpUtility.postJsonForResponse(endpoint, callback.toString());
            Logger.debug("GCMRegistrar", response.body);
        } catch (IOException e) {
            Logger.error("GCMRegistrar", e.getMessage());
        } catch (SecurityException e) {
            Logger.error("GCMRegistrar", e.getMessage());
        }
        return null;
    }
}
