/*
 * Handles a weather menu choice by fading out the current content and pushing the new title,
 * position and subtitle onto the activity, then resetting layout positions. The fragment swap
 * itself waits for ContentFadeOutListener, which runs when the fade-out ends.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnWeatherSelectedListener;

class MenuCallbackListener
  implements OnWeatherSelectedListener
{
  final MainIceActivity activity;
  final FragmentManager fragmentManager;

  MenuCallbackListener(MainIceActivity activity, FragmentManager fragmentManager)
  {
    this.activity = activity; this.fragmentManager = fragmentManager; }

  @Override
  public void onWeatherSelected(BaseIceFragment fragment, String title, String subtitle, float position)
  {
    Animation fadeIn = AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_in);
    Animation fadeOut = AnimationUtils.loadAnimation(this.activity, android.R.anim.fade_out);

    // The fade-in starts 250 ms after ContentFadeOutListener calls startAnimation, after the
    // fragment has been replaced.
    fadeIn.setStartOffset(250L);
    // The new fragment is swapped in once the current content has faded out.
    fadeOut.setAnimationListener(new ContentFadeOutListener(this, fragment, fadeIn));

    this.activity.contentWrapper.startAnimation(fadeOut);

    // These pushes happen at once, not after the fade, so the activity's title and position
    // already change while the old content is still fading.
    this.activity.pushTitle(title);
    this.activity.pushPosition(position);
    this.activity.pushSubtitle(subtitle, false);

    this.activity.resetLayoutPositions();
  }
}
