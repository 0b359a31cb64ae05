/*
 * Stores a registration id in preferences together with the app version code it was saved under,
 * and registers it with a server. getRegistrationId accepts the stored id only while that version
 * still matches the installed one. register then starts a RegisterTask, which fetches and saves a
 * new id when the static registrationId is empty and posts it to the given URL. The static fields
 * are shared with RegisterTask.
 */
package com.tornelia.icedroidplus.core.global.gcm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.b.a_2;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

public class GcmRegistrar {
    static a_2 gcm;
    public static String registrationId;
    static String senderId = "YOUR_GCM_SENDER_ID";

    public static String getRegistrationId(Context context) {
        registrationId = PreferenceStore.getStringPreference(context, "registration_id", "");
        if (HttpUtility.isEmptyResponse(registrationId)) {
            Logger.debug("GCMRegistrar", "Registration not found.");
            return "";
        }
        // With Integer.MIN_VALUE as the default, an id stored without a version is treated as out
        // of date.
        int registeredVersion = PreferenceStore.getIntPreference(context, "app_version", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Logger.debug("GCMRegistrar", "App version changed.");
            // Clearing the static id makes RegisterTask fetch a new one. The old id stays in
            // preferences until saveRegistration overwrites it.
            registrationId = "";
            return "";
        }

        return registrationId;
    }

    public static void register(Context context, String registerUrl, JsonBuilder json, String jsonKey) {
        // Must run before the task starts, because it sets the static registrationId the task
        // checks. The id logged below is the one read here, since the task runs later.
        getRegistrationId(context);
        registerInBackground(context, registerUrl, json, jsonKey);
        Logger.debug("GCMRegistrar", "GCM registration id: " + registrationId);
    }


    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }


    static void saveRegistration(Context context, String regId) {
        int appVersion = getAppVersion(context);
        Logger.debug("GCMRegistrar", "Saving registration on app version: " + appVersion);
        PreferenceStore.setStringPreference(context, "registration_id", regId);
        PreferenceStore.setIntPreference(context, "app_version", appVersion);
        Logger.debug("GCMRegistrar", "registration id: " + regId);
    }


    private static void registerInBackground(Context context, String registerUrl, JsonBuilder json, String jsonKey) {
        new RegisterTask(context, json, jsonKey, registerUrl)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
