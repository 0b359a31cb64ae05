/*
 * Touch handler on the overlay shown while the profile panel is open; dragging right closes the
 * panel. Down sets the swipe distance and start X on the activity as GestureTouchListener does.
 * Move adds swipeDistance to the finger movement, so no movement maps to fully open, then applies
 * the same offset, alpha and scale rules. Up picks show or hide.
 */
package com.tornelia.icedroidplus.core.activities;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

// Drags the open profile panel back; offsets are measured from the fully open position.
class OverlayTouchListener
  implements View.OnTouchListener
{
  final MainIceActivity activity;

  OverlayTouchListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        this.activity.swipeDistance = (0.5F * HttpUtility.getScreenWidth(this.activity.context) * -1.0F);
      else {
        this.activity.swipeDistance = (0.85F * HttpUtility.getScreenWidth(this.activity.context) * -1.0F);
      }
      this.activity.touchStartX = event.getRawX();
      this.activity.profileWrapper.setVisibility(View.VISIBLE);
      break;
    case MotionEvent.ACTION_MOVE:
      // Example: in portrait on 1080 px, swipeDistance is -918; a 459 px drag right gives an
      // offset of -459, so the panel is half open, with profile alpha 0.5, overlay 0.4 and scale
      // 0.875.
      float offset = this.activity.swipeDistance + (event.getRawX() - this.activity.touchStartX);
      float profileAlpha = Math.abs(offset) / Math.abs(this.activity.swipeDistance);
      float overlayAlpha = Math.abs(offset) / Math.abs(this.activity.swipeDistance) * 0.8F;
      float scale = 0.75F + 0.25F * (Math.abs(offset) / Math.abs(this.activity.swipeDistance));
      if (offset < 0.0F) {
        // A drag to the left from open stays at swipeDistance, so the panel never opens further.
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
        // A drag right by the full distance or more shows the closed state.
        this.activity.parentContentLayout.setX(0.0F);
        this.activity.profileWrapper.setAlpha(0.0F);
        this.activity.profileWrapper.setScaleX(0.75F);
        this.activity.profileWrapper.setScaleY(0.75F);
        this.activity.fadingOverlay.setAlpha(0.0F);
      }
      break;
    case MotionEvent.ACTION_UP:
      // The test comes down to a drag to the left: that keeps the panel open, while a tap without
      // movement or any drag to the right hides it.
      if (this.activity.swipeDistance + (event.getRawX() - this.activity.touchStartX) < this.activity.swipeDistance) {
        this.activity.showProfilePanel();
      }
      else if (event.getRawX() == this.activity.touchStartX)
        this.activity.hideProfilePanel();
      else {
        this.activity.hideProfilePanel();
      }
    }

    // Every event is consumed, so the overlay keeps the whole gesture to itself.
    return true;
  }
}
