/*
 * Loads the app configuration in the background before the first screen opens. It loads stored
 * settings, cancels the screen timeout and fetches remote settings from the URL in the launch
 * intent or the stored one. It then registers for push messages, in room mode with the device
 * management server when enabled, otherwise as a guest device. Last it checks the app version with
 * the service. A failed request or any exception reports false through onDataAvailable. An invalid
 * version goes to onVersionInvalid with the server message. A valid one refreshes the session and
 * applies a guest reservation from the intent.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.domain.GuestUserInfo;
import com.tornelia.icedroidplus.core.global.domain.GuestReservation;
import com.tornelia.icedroidplus.core.global.domain.ServerResponse;
import com.tornelia.icedroidplus.core.global.gcm.GcmRegistrar;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.JsonBuilder;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;
import com.tornelia.icedroidplus.core.utility.ScreenTimeoutManager;
import com.tornelia.icedroidplus.core.utility.SessionManager;

import org.json.JSONObject;

class StartupTask extends AsyncTask
{
    final IceApplication application;

    StartupTask (IceApplication application)
    {
        this.application = application;
    }

    protected Object doInBackground (Object... params)
    {
        try
        {
            // Stored settings are loaded first, so values that the remote configuration does not
            // override are already set.
            GlobalSettings.getInstance().loadFromPreferences (application.context);
            ScreenTimeoutManager.getInstance().cancelTimeout (application.context);
            String settingsUrl = application.getIntent().getStringExtra ("propertyRemoteSettings");
            ServerResponse response;
            // A URL from the launch intent takes priority; otherwise the stored URL is used, and
            // then the built-in default.
            if (HttpUtility.isEmptyResponse (settingsUrl))
                settingsUrl = PreferenceStore.getStringPreference (
                    application.context,
                    "remoteSettingsURL",
                    application.getString (StringResources.remote_settings_url)
                );

            response = HttpUtility.fetchResponse(settingsUrl);
            if (response.isSuccess())
            {
                // After parsing, inRoom, mdmServerEnabled, the server URLs and the device name
                // come from the remote configuration.
                GlobalSettings.getInstance().parseConfig (response.body);
                JsonBuilder device;
                if (GlobalSettings.getInstance().inRoom)
                {
                    if (GlobalSettings.getInstance().mdmServerEnabled)
                    {
                        // The Wi-Fi MAC address identifies the device at the management server.
                        String mac = ((WifiManager) application.context.getSystemService (Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                        device = new JsonBuilder();
                        device.put("sid", GlobalSettings.getInstance().userSid);
                        // The version is sent as version string, a dot, and build string.
                        device.put("version", application.context.getString (StringResources.version) + "." + application.context.getString (StringResources.build));
                        device.put("name", application.context.getString (StringResources.app_name));
                        device.put("package", application.context.getPackageName());
                        device.put("device", mac);
                        // The last argument names the JSON field that carries the push
                        // registration id.
                        GcmRegistrar.register (application.context, GlobalSettings.getInstance().mdmServer + "api/register", device, "gcmid");
                    }
                } else
                {
                    // Guest devices register with the ICE service under the guest user id.
                    device = new JsonBuilder();
                    device.put("deviceType", "android");
                    device.put("userId", GuestUserInfo.getInstance().guestUserId);
                    device.put("password", "");
                    GcmRegistrar.register (application.context, GlobalSettings.getInstance().icsUrl + "IceService.asmx/RegisterICEPushDevice", device, "deviceId");
                    if (GlobalSettings.getInstance().mdmServerEnabled)
                        GcmRegistrar.register (application.context, GlobalSettings.getInstance().mdmServer + "api/unregister", new JsonBuilder(), "gcmid");
                }
                // The version check runs in both modes, after push registration.
                device = new JsonBuilder();
                device.put("device", GlobalSettings.getInstance().deviceName);
                device.put("version", application.context.getString (StringResources.version));
                response = HttpUtility.postJsonForResponse (GlobalSettings.getInstance().icsUrl + "IceService.asmx/CheckDeviceVersion", device.toString());
                if (response.isSuccess())
                {
                    JSONObject versionResult = new JSONObject (response.body);
                    // getBoolean throws if valid is missing, and the catch below then reports a
                    // failed load.
                    if (!versionResult.getBoolean ("valid"))
                        application.onVersionInvalid (versionResult.getString ("message"));

                    else
                    {
                        // The session is refreshed only for a valid version.
                        SessionManager.refresh (application.context, true);
                        GuestReservation reservation = (GuestReservation) application.getIntent().getParcelableExtra ("guestReservation");
                        // A reservation passed in the intent is used for the session, and the
                        // code, name and public venue flags are turned off.
                        if (reservation != null)
                        {
                            SessionManager.getInstance().reservation = reservation;
                            GlobalSettings.getInstance().authShowCode = false;
                            GlobalSettings.getInstance().authShowName = false;
                            GlobalSettings.getInstance().venuePublic = false;
                        }
                    }
                } else
                {
                    application.onDataAvailable (false);
                }
            } else
            {
                application.onDataAvailable (false);
            }
        } catch (Exception ex)
        {
            // Every exception, including a JSON parse error, ends in a failed-load report instead
            // of a crash of the task.
            ex.printStackTrace();
            application.onDataAvailable (false);
        }
        // The result is unused; results reach the application through its callback methods.
        return null;
    }
}
