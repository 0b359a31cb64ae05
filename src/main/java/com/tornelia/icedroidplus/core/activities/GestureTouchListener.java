/*
 * Touch handler for the swipe that drags the main content left to reveal the profile panel. Down
 * stores the start X and a negative swipe distance on the activity, fields that
 * OverlayTouchListener also writes. Move makes the content follow the finger while fading in and
 * growing the profile and dimming the overlay. Up calls showProfilePanel or hideProfilePanel.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

// Drags the content aside to reveal the profile panel; releasing past half the distance opens it.
class GestureTouchListener
  implements View.OnTouchListener
{
  final MainIceActivity activity;

  GestureTouchListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      this.activity.fadingOverlay.setVisibility(View.VISIBLE);
      // Landscape uses half the screen width, portrait 85 percent, negated because the content
      // moves left; e.g. 1080 px in portrait gives -918.
      if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        this.activity.swipeDistance = (0.5F * HttpUtility.getScreenWidth(this.activity.context) * -1.0F);
      else {
        this.activity.swipeDistance = (0.85F * HttpUtility.getScreenWidth(this.activity.context) * -1.0F);
      }
      this.activity.touchStartX = event.getRawX();
      this.activity.profileWrapper.setVisibility(View.VISIBLE);
      break;
    case MotionEvent.ACTION_MOVE:
      float offset = event.getRawX() - this.activity.touchStartX;
      // All three values grow with the share of the distance dragged; at half the distance the
      // profile alpha is 0.5, the overlay alpha 0.4 and the scale 0.875.
      float profileAlpha = Math.abs(offset) / Math.abs(this.activity.swipeDistance);
      float overlayAlpha = Math.abs(offset) / Math.abs(this.activity.swipeDistance) * 0.8F;
      float scale = 0.75F + 0.25F * (Math.abs(offset) / Math.abs(this.activity.swipeDistance));
      if (offset < 0.0F) {
        // Past the full distance the views stay in the fully open state, so dragging further left
        // moves nothing more.
        if (offset > this.activity.swipeDistance) {
          this.activity.parentContentLayout.setX(offset);
          this.activity.profileWrapper.setAlpha(profileAlpha);
          this.activity.profileWrapper.setScaleX(scale);
          this.activity.profileWrapper.setScaleY(scale);
          this.activity.fadingOverlay.setAlpha(overlayAlpha);
        } else {
          this.activity.parentContentLayout.setX(this.activity.swipeDistance);
          this.activity.profileWrapper.setAlpha(1.0F);
          this.activity.profileWrapper.setScaleX(1.0F);
          this.activity.profileWrapper.setScaleY(1.0F);
          this.activity.fadingOverlay.setAlpha(0.8F);
        }
      } else {
        // Any drag to the right, or no movement, keeps the closed state.
        this.activity.parentContentLayout.setX(0.0F);
        this.activity.profileWrapper.setAlpha(0.0F);
        this.activity.profileWrapper.setScaleX(0.75F);
        this.activity.profileWrapper.setScaleY(0.75F);
        this.activity.fadingOverlay.setAlpha(0.0F);
      }
      break;
    case MotionEvent.ACTION_UP:
      // Opens when the drag went past half the negative distance; with -918, letting go below an
      // offset of -459 shows the panel, anything else hides it.
      if (event.getRawX() - this.activity.touchStartX < this.activity.swipeDistance / 2.0F)
        this.activity.showProfilePanel();
      else {
        this.activity.hideProfilePanel();
      }
    }

    // Every event is consumed, so this listener gets the move and up events that follow the down.
    return true;
  }
}
