/*
 * Acts as a pass-through entry screen. onCreate turns logging on for debuggable builds, or when
 * the stored loggingEnabled flag is set, and installs CrashRestartHandler on the main thread.
 * onStart then opens IceApplication with the incoming extras and closes itself.
 */
package com.tornelia.icedroidplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tornelia.icedroidplus.JumeirahBeach.R;
import com.tornelia.icedroidplus.core.activities.IceApplication;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;
import com.tornelia.icedroidplus.core.global.support.PreferenceStore;

public class IceLauncherActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Check for debug state
        Logger.debugEnabled = (HttpUtility.isDebuggable(this)) ? true : PreferenceStore.getBooleanPreference(this, "loggingEnabled", false);

        // Set the exception handler
        Thread.currentThread().setUncaughtExceptionHandler(new CrashRestartHandler(getApplicationContext()));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        Intent intent = new Intent(this, IceApplication.class);
        intent.putExtras(getIntent());
        // Added after putExtras, so it replaces any propertyTheme extra that the launching intent
        // carried in.
        intent.putExtra("propertyTheme", R.style.AppTheme);
        startActivity(intent);

        finish();
        // Must directly follow finish() for the fade pair to replace the default transition
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
