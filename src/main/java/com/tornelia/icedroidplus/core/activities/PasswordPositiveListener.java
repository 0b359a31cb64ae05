/*
 * Checks the passcode typed into the settings dialog. On a match it dismisses the dialog, opens
 * GlobalSettingsIceActivity with the application's extras forwarded and finishes the current
 * activity.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.tornelia.icedroidplus.core.StringResources;
import com.tornelia.icedroidplus.core.global.support.GlobalSettings;

class PasswordPositiveListener
  implements DialogInterface.OnClickListener
{
  final IceApplication application;
  final EditText passcodeTextEdit;

  PasswordPositiveListener(IceApplication application, EditText passcodeTextEdit)
  {
    this.application = application; this.passcodeTextEdit = passcodeTextEdit; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    String passcode = this.passcodeTextEdit.getText().toString();

    // Accepts the stored passcode, or the default from string resources when none is stored, exact and case-sensitive.
    // A wrong entry does nothing here.
    String storedPasscode = GlobalSettings.getInstance().passcode;
    // Example: with a passcode stored, only that exact string opens settings; an empty stored
    // value counts as none, so the default resource string applies.
    if ((storedPasscode != null) && (!storedPasscode.isEmpty()) ? passcode.equals(storedPasscode) : (passcode.equals(this.application.getString(StringResources.default_settings_passcode)))) {
      dialog.dismiss();
      Intent intent = new Intent(this.application, GlobalSettingsIceActivity.class);
      // The extras are put on the intent before startActivity, since the intent must be complete
      // when it is sent.
      this.application.forwardExtras(intent);
      this.application.startActivity(intent);
      this.application.finish();
    }
  }
}
