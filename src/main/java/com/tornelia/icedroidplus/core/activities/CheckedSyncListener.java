/*
 * Mirrors the checked state of the button it listens to onto the logging checkbox. Setting the
 * same state again does not fire that checkbox's own change listener again.
 */
package com.tornelia.icedroidplus.core.activities;

import android.widget.CompoundButton;

class CheckedSyncListener implements CompoundButton.OnCheckedChangeListener
{
    final GlobalSettingsIceActivity activity;

    CheckedSyncListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
    {
        activity.loggingEnabledBox.setChecked (isChecked);
    }
}
