/*
 * Exit button on the same kind of modal dialog: it dismisses the dialog, then finishes the
 * activity held by the ConfigPasswordRunnable instead of resuming startup.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.ModalDialogFragment;

class ConfigExitClickListener
  implements View.OnClickListener
{
  final ConfigPasswordRunnable passwordRunnable;
  final ModalDialogFragment dismissedDialogFragment;

  ConfigExitClickListener(ConfigPasswordRunnable passwordRunnable, ModalDialogFragment dismissedDialogFragment)
  {
    this.passwordRunnable = passwordRunnable; this.dismissedDialogFragment = dismissedDialogFragment; }

  @Override
  public void onClick(View view)
  {
    this.dismissedDialogFragment.dismiss();
    this.passwordRunnable.application.finish();
  }
}
