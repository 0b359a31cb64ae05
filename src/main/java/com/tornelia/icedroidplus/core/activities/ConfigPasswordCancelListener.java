/*
 * Cancel on the configuration passcode dialog skips the settings screen and resumes normal startup
 * by posting the application's startupTask to its handler.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

class ConfigPasswordCancelListener
  implements DialogInterface.OnClickListener
{
  final ConfigPasswordRunnable passwordRunnable;

  ConfigPasswordCancelListener(ConfigPasswordRunnable passwordRunnable)
  {
    this.passwordRunnable = passwordRunnable; }

  @Override
  public void onClick(DialogInterface dialog, int which) { this.passwordRunnable.application.handler.post(this.passwordRunnable.application.startupTask); }

}
