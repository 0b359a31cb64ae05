/*
 * Receives a fragment and its loaded bitmap and hides the main content wrapper. It gives the
 * fragment a background, either the loaded bitmap or a copy of the current background image, then
 * adds it to the fragment stack container on the back stack. A null fragment only hides the
 * wrapper.
 */
package com.tornelia.icedroidplus.core.activities;

import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tornelia.icedroidplus.core.ResourceIds;
import com.tornelia.icedroidplus.core.fragments.BaseIceFragment;
import com.tornelia.icedroidplus.core.fragments.OnBitmapLoadedListener;

class MenuItemListener
  implements OnBitmapLoadedListener
{
  final MainIceActivity activity;

  MenuItemListener(MainIceActivity activity)
  {
    this.activity = activity; }

  @Override
  public void onBitmapLoaded(BaseIceFragment fragment, Bitmap bitmap) {
    // Hidden in every case; MenuItemSecondListener shows it again on close.
    this.activity.contentWrapper.setVisibility(View.GONE);

    if (bitmap != null) {
      if (fragment != null) fragment.backgroundBitmap = bitmap;
    }
    else if (fragment != null) {
      // Fall back to a copy of the current background image.
      Drawable drawable = ((ImageView)this.activity.backgroundImageSwitcher.getCurrentView()).getDrawable();
      // A drawable without a positive intrinsic size is skipped and backgroundBitmap stays unset,
      // since Bitmap.createBitmap rejects zero or negative sizes.
      if ((drawable.getIntrinsicWidth() > 0) && (drawable.getIntrinsicHeight() > 0))
      {
        Bitmap backgroundBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(backgroundBitmap);
        // The bounds must cover the whole canvas so the drawable fills the new bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        fragment.backgroundBitmap = backgroundBitmap;
      }
    }

    if (fragment != null) {
      FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();

      // The entry is named after the fragment, so Back pops this fragment off the stack.
      transaction.replace(ResourceIds.MainLayout_FragmentStack, fragment).addToBackStack(fragment.getFragmentName());
      transaction.commit();
    }
  }
}
