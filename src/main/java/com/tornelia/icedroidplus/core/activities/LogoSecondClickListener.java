/*
 * Second logo handler with the same steps as LogoClickListener: it builds a
 * NavigationDialogFragment with parentEnabled copied from enableBackNavigation and shows it.
 */
package com.tornelia.icedroidplus.core.activities;

import android.os.Bundle;
import android.view.View;

import com.tornelia.icedroidplus.core.fragments.NavigationDialogFragment;

class LogoSecondClickListener
  implements View.OnClickListener
{
  final MainIceActivity activity;

  LogoSecondClickListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    Bundle bundle = new Bundle();
    // The flag is read at click time, so it matches the navigation state at the moment of the tap.
    bundle.putBoolean("parentEnabled", this.activity.enableBackNavigation);
    NavigationDialogFragment navigationDialogFragment = new NavigationDialogFragment();
    navigationDialogFragment.setArguments(bundle);
    navigationDialogFragment.show(this.activity.getFragmentManager(), "NavigationDialogFragment");
  }
}
