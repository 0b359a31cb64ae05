/*
 * Continue button on a modal dialog: it dismisses the dialog, then posts the application's
 * startupTask to its handler so that startup resumes.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ModalDialogFragment;

class ConfigContinueClickListener
  implements View.OnClickListener
{
  final ConfigPasswordRunnable passwordRunnable;
  final ModalDialogFragment dismissedDialogFragment;

  ConfigContinueClickListener(ConfigPasswordRunnable passwordRunnable, ModalDialogFragment dismissedDialogFragment)
  {
    this.passwordRunnable = passwordRunnable; this.dismissedDialogFragment = dismissedDialogFragment; }

  @Override
  public void onClick(View view) { this.dismissedDialogFragment.dismiss();
    this.passwordRunnable.application.handler.post(this.passwordRunnable.application.startupTask);
  }
}
