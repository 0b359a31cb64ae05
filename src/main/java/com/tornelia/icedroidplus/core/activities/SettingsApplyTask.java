/*
 * Fetches remote settings from the URL in the settings screen and applies them. onPreExecute swaps
 * the refresh icon for a progress indicator and hides the keyboard. doInBackground posts to the
 * URL and parses the reply into GlobalSettings. onPostExecute either updates dependent controls or
 * marks the URL field as failed, and always puts the refresh icon back.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class SettingsApplyTask extends AsyncTask
{
    final ApplySettingsClickListener owner;
    final View view;


    SettingsApplyTask (ApplySettingsClickListener owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    protected Boolean applySettings (Object... params)
    {
        String url = owner.activity.remoteSettingsUrlView.getText().toString();
        // The post sends no body; a null reply means failure, and nothing is parsed then.
        String json = HttpUtility.postJson (url, (String) null);
        if (json != null)
        {
            // The parsed settings change the shared GlobalSettings singleton, so the checks in
            // onApplyFinished read the new values.
            GlobalSettings.getInstance ().parseConfig (json);
            return true;
        }
        return false;
    }

    protected void onApplyFinished (Boolean result)
    {
        if (result)
        {
            owner.activity.populateRemoteUrls();

            // Example: in room mode on a Nexus 7 whose density is already the low value, the third
            // condition is false, so the button is disabled.
            owner.activity.setDensityButton.setEnabled (
                GlobalSettings.getInstance().inRoom &&
                HttpUtility.isNexus7() &&
                !HttpUtility.getBuildProp ("ro.sf.lcd_density").equals (HttpUtility.getLowDensity())
            );
            // The alpha uses the same three conditions as the enabled state: full opacity when
            // enabled, half opacity otherwise.
            owner.activity.setDensityButton.setAlpha (
                GlobalSettings.getInstance().inRoom &&
                HttpUtility.isNexus7() &&
                !HttpUtility.getBuildProp ("ro.sf.lcd_density").equals (HttpUtility.getLowDensity()) ?
                1f : 0.5f
            );

            // On tablets the navigation bar option can be changed only in room mode.
            if (HttpUtility.isTablet(owner.activity))
                owner.activity.hideNavigationBarBox.setEnabled (GlobalSettings.getInstance().inRoom);
        } else
        {
            // The activated state marks the URL field as failed; it is cleared again when the
            // field gains focus.
            owner.activity.remoteSettingsUrlWrapper.setActivated (true);
        }
        // These two lines run after success and failure alike, so the progress indicator never
        // stays visible.
        owner.activity.remoteSettingsUrlProgress.setVisibility (View.GONE);
        owner.activity.remoteSettingsUrlRefresh.setVisibility (View.VISIBLE);
    }

    @Override
    protected Object doInBackground (Object[] params)
    {
        return applySettings (params);
    }

    @Override
    protected void onPostExecute (Object result)
    {
        // The cast holds because doInBackground always returns the Boolean from applySettings.
        this.onApplyFinished ((Boolean) result);
    }

    @Override
    protected void onPreExecute()
    {
        owner.activity.remoteSettingsUrlWrapper.clearFocus();
        owner.activity.remoteSettingsUrlView.clearFocus();

        owner.activity.remoteSettingsUrlRefresh.setVisibility (View.GONE);
        owner.activity.remoteSettingsUrlProgress.setVisibility (View.VISIBLE);

        // Make sure to hide the virtual keyboard to avoid blocking view.
        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService (Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whatever way it was shown.
        imm.hideSoftInputFromWindow (view.getWindowToken(), 0);
    }
}
