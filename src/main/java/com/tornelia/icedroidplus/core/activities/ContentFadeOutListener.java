/*
 * Runs when the main content has finished fading out. It sizes the content wrapper for the current
 * position, swaps the pending fragment into the content container on the back stack, starts the
 * fade-in and, if needed, slides the back button into view. MenuCallbackListener creates it with
 * the fragment and a fade-in that starts after an offset.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.global.support.Logger;
import com.tornelia.icedroidplus.core.utility.menu.AnimationListenerAdapter;

class ContentFadeOutListener extends AnimationListenerAdapter
{
  final MenuCallbackListener listener;
  final BaseIceFragment fragment;
  final Animation fadeIn;

  ContentFadeOutListener(MenuCallbackListener listener, BaseIceFragment fragment, Animation fadeIn)
  {
    this.listener = listener; this.fragment = fragment; this.fadeIn = fadeIn; }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The height is the fraction from fractionForStep for currentPosition times the available
    // height; e.g. a fraction of 0.5 over 1201 px gives 600.5, cut to 600 by the int cast.
    this.listener.activity.contentWrapper.getLayoutParams().height = (int)(this.listener.activity.fractionForStep(this.listener.activity.currentPosition) * this.listener.activity.getAvailableHeight());

    Logger.debug("MainIceActivity", "loading fragment: " + this.fragment.toString());

    FragmentTransaction transaction = this.listener.fragmentManager.beginTransaction();
    // Each swap goes on the back stack under the fragment's name, so Back pops it, and
    // BackStackListener shows the wrapper again once the stack is empty.
    transaction.replace(ResourceIds.MainLayout_ContentFragment, this.fragment).addToBackStack(this.fragment.getFragmentName());
    transaction.commit();
    this.listener.activity.contentWrapper.startAnimation(this.fadeIn);

    // Slide the back button in next to the title when it is hidden.
    if ((!this.listener.activity.enableBackNavigation) && (this.listener.activity.backButton.getAlpha() == 0.0F)) {
      // The title and the button both move right by the button width plus its left margin, so
      // their spacing holds; the cast requires the button's layout params to be LinearLayout ones.
      this.listener.activity.titleSwitcher.animate().xBy(this.listener.activity.backButton.getWidth() + ((LinearLayout.LayoutParams)this.listener.activity.backButton.getLayoutParams()).leftMargin);
      this.listener.activity.backButton.animate().xBy(this.listener.activity.backButton.getWidth() + ((LinearLayout.LayoutParams)this.listener.activity.backButton.getLayoutParams()).leftMargin);
      this.listener.activity.backButton.animate().alpha(1.0F);
    }
  }
}
