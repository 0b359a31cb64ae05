package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tornelia.icedroidplus.core.global.support.GlobalSettings;
import com.tornelia.icedroidplus.core.StringResources;

/**
 * When the user presses the okay button on the global settings passcode prompt
 */
class GlobalSettingsPasscodeListener implements DialogInterface.OnClickListener {
    final BaseIceActivity activity;
    final EditText passcodeInput;

    GlobalSettingsPasscodeListener(BaseIceActivity activity, EditText passcodeInput) {
        this.activity = activity;
        this.passcodeInput = passcodeInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int buttonID) {
        String passcode = passcodeInput.getText().toString();
        // Accepts the configured passcode, or the built-in default when none is configured; any
        // other input leaves the prompt open.
        String configuredPasscode = GlobalSettings.getInstance().passcode;
        if (passcode.equals(configuredPasscode) ||
                ((configuredPasscode == null || configuredPasscode.isEmpty()) &&
                passcode.equals(activity.getString(StringResources.default_settings_passcode)))) {
            dialog.dismiss();

            Intent intent = new Intent(activity, GlobalSettingsIceActivity.class);
            // Copies this activity's extras to the settings activity.
            activity.copyExtras(intent);
            activity.startActivity(intent);
            // This activity finishes so back does not return to it.
            activity.finish();
        }
    }
}
