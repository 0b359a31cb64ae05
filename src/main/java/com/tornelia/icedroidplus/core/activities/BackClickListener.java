package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final MainIceActivity activity;

  BackClickListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    // Disabled before going back, so taps during the transition are ignored until the delayed
    // re-enable.
    this.activity.backButton.setEnabled(false);
    this.activity.onBackPressed();

    // Re-enable the button after a second to avoid repeated back presses.
    this.activity.backButton.postDelayed(new BackButtonEnableRunnable(this), 1000L);
  }
}
