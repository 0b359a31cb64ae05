/*
 * Watches the activity's fragment back stack and shows the content wrapper again once the stack is
 * empty.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.view.View;

class BackStackListener
  implements FragmentManager.OnBackStackChangedListener
{
  final MainIceActivity activity;

  BackStackListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onBackStackChanged()
  {
    // Popping to a stack that still has entries leaves visibility unchanged.
    if (this.activity.getFragmentManager().getBackStackEntryCount() == 0)
      this.activity.contentWrapper.setVisibility(View.VISIBLE);
  }
}
