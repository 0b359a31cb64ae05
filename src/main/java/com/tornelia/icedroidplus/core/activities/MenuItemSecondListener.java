/*
 * When the stacked fragment closes, hides the menu progress view and shows the content wrapper
 * again, undoing what MenuItemListener hid.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

import com.tornelia.icedroidplus.core.fragments.OnCloseListener;

class MenuItemSecondListener
  implements OnCloseListener
{
  final MainIceActivity activity;

  MenuItemSecondListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClose()
  {
    this.activity.menuProgress.setVisibility(View.GONE);
    this.activity.contentWrapper.setVisibility(View.VISIBLE);
  }
}
