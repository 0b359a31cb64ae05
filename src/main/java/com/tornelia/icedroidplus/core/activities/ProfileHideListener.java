/*
 * Ends the profile hide animation by setting both overlays and the profile wrapper to GONE, then
 * removes itself from the profile animator.
 */
package com.tornelia.icedroidplus.core.activities;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.tornelia.icedroidplus.core.utility.menu.AnimatorEndAdapter;

class ProfileHideListener extends AnimatorEndAdapter
{
  final MainIceActivity activity;
  final ViewPropertyAnimator profileAnimator;

  ProfileHideListener(MainIceActivity activity, ViewPropertyAnimator profileAnimator)
  {
    this.activity = activity; this.profileAnimator = profileAnimator; }

  @Override
  public void onAnimationEnd(Animator animator)
  {
    this.activity.modalOverlay.setVisibility(View.GONE);
    this.activity.fadingOverlay.setVisibility(View.GONE);
    this.activity.profileWrapper.setVisibility(View.GONE);
    // A ViewPropertyAnimator keeps its listener, so clearing it stops this cleanup from running at
    // the end of later animations on the same view.
    this.profileAnimator.setListener(null);
  }
}
