package com.tornelia.android.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws a DateViewPlus on each time tick and time zone change it is registered for.
 */
class TimeTickReceiver extends BroadcastReceiver {
  private final DateViewPlus view;

  TimeTickReceiver(DateViewPlus view) {
    this.view = view;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    this.view.refreshText();
  }
}
