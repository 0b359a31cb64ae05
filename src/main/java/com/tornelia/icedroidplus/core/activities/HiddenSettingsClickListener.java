/*
 * Forwards clicks on the hidden settings view to the application's onHiddenSettingsClick and
 * passes the clicked view on as it is.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class HiddenSettingsClickListener
  implements View.OnClickListener
{
  final ConfigPasswordRunnable passwordRunnable;

  HiddenSettingsClickListener(ConfigPasswordRunnable passwordRunnable)
  {
    this.passwordRunnable = passwordRunnable; }

  @Override
  public void onClick(View view)
  {
    this.passwordRunnable.application.onHiddenSettingsClick(view);
  }
}
