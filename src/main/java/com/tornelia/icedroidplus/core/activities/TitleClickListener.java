/*
 * Makes a tap on the title act as a tap on the back button, but only while that button's alpha is
 * above zero.
 */
package com.tornelia.icedroidplus.core.activities;

import android.view.View;

class TitleClickListener
  implements View.OnClickListener
{
  final MainIceActivity activity;

  TitleClickListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onClick(View view)
  {
    if (this.activity.backButton.getAlpha() > 0.0F)
      this.activity.backButton.performClick();
  }
}
