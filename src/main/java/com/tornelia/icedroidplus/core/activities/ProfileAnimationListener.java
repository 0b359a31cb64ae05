/*
 * When the profile animation ends and the current position is not 1.0, a partly hidden top bar is
 * brought back: it fades to full alpha, slides down 150 dp and the hidden settings button is
 * shown.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;
import android.util.TypedValue;
import android.view.View;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class ProfileAnimationListener extends AnimatorEndAdapter
{
  final MainIceActivity activity;

  ProfileAnimationListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    if ((this.activity.currentPosition != 1.0F) && (this.activity.topBar.getAlpha() < 1.0F)) {
      this.activity.topBar.animate().alpha(1.0F);
      // The 150 dp are turned into pixels with the display metrics; e.g. at density 2.0 that is
      // 300 px.
      this.activity.topBar.animate().yBy(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, this.activity.getResources().getDisplayMetrics()));
      this.activity.hiddenSettingsButton.setVisibility(View.VISIBLE);
    }
  }
}
