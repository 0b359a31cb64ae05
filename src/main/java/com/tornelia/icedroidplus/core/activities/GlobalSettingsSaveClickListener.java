/*
 * Saves the global settings from the settings screen. It hides the keyboard and removes focus from
 * both text fields, then saves only when the remote settings URL is valid.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GlobalSettingsSaveClickListener implements View.OnClickListener
{
    final GlobalSettingsIceActivity activity;

    GlobalSettingsSaveClickListener (GlobalSettingsIceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick (View v)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService (Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard without restricting how it was opened.
        imm.hideSoftInputFromWindow (v.getWindowToken(), 0);

        activity.remoteSettingsUrlView.clearFocus();
        // Focus is cleared before validation so that the focus listeners on these fields react
        // before the values are checked.
        activity.userSidView.clearFocus();

        if (activity.validateSettingsUrl ())
        {
            // Saving is skipped when validation fails, and the entered values stay in the fields.
            activity.saveSettings (true);
        }
    }
}
