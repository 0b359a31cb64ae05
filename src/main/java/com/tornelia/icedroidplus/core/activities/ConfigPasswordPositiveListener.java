/*
 * Checks the passcode typed into the configuration dialog. On a match it dismisses the dialog,
 * opens GlobalSettingsIceActivity with a fade-in and fade-out transition and finishes the current
 * activity. On a mismatch it hands the runnable's stored message to postMessage.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class ConfigPasswordPositiveListener
  implements DialogInterface.OnClickListener
{
  final ConfigPasswordRunnable passwordRunnable;
  final EditText passcodeTextEdit;

  ConfigPasswordPositiveListener(ConfigPasswordRunnable passwordRunnable, EditText passcodeTextEdit)
  {
    this.passwordRunnable = passwordRunnable; this.passcodeTextEdit = passcodeTextEdit; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The text is read when the button is clicked, so it is whatever is in the field at that
    // moment.
    String passcode = this.passcodeTextEdit.getText().toString();
    // Same rule as PasswordPositiveListener: the stored passcode, or the default from string
    // resources when none is stored, exact and case-sensitive. A mismatch posts the runnable's
    // message instead.
    String storedPasscode = GlobalSettings.getInstance().passcode;
    // Example: with a null or empty stored passcode the typed text must equal the default resource
    // string; once a passcode is stored, the default no longer opens settings.
    if ((storedPasscode != null) && (!storedPasscode.isEmpty()) ? passcode.equals(storedPasscode) : (passcode.equals(this.passwordRunnable.application.getString(StringResources.default_settings_passcode)))) {
      dialog.dismiss();
      Intent intent = new Intent(this.passwordRunnable.application, GlobalSettingsIceActivity.class);
      this.passwordRunnable.application.startActivity(intent);
      this.passwordRunnable.application.finish();
      // Called right after startActivity and finish, so the platform fade animations are used for
      // this switch instead of the default ones.
      this.passwordRunnable.application.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      this.passwordRunnable.application.finish();
    } else {
      // A wrong entry leaves GlobalSettings untouched and does not start the settings activity.
      this.passwordRunnable.application.postMessage(this.passwordRunnable.message);
    }
  }
}
