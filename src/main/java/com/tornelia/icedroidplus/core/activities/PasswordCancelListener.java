/*
 * Handler for the passcode dialog's cancel button; its click callback takes no action of its own.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.DialogInterface;

class PasswordCancelListener
  implements DialogInterface.OnClickListener
{
  final IceApplication application;

  PasswordCancelListener(IceApplication application)
  {
    this.application = application; }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
