/*
 * Shows a new WeatherDialogFragment through the activity's fragment manager on each tap, under a
 * tag so it can be found by name.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.WeatherDialogFragment;

class WeatherClickListener
  implements View.OnClickListener
{
  final MainIceActivity activity;

  WeatherClickListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    new WeatherDialogFragment().show(this.activity.getFragmentManager(), "WeatherDialogFragment");
  }
}
