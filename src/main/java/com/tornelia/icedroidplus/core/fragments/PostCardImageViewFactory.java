package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

/**
 * Creates each image view shown by the fragment's ViewSwitcher.
 */
class PostCardImageViewFactory
  implements ViewSwitcher.ViewFactory
{
  PostCardImageViewFactory(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public View makeView()
  {
    ImageView imageview = new ImageView(fragment.getActivity());
    imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
    FrameLayout.LayoutParams layoutparams;
    // Tablets fill the parent. Phones get a square as wide as the screen, rounded to whole pixels:
    // 720.4 gives 720 by 720.
    if (HttpUtility.isTablet(fragment.context))
      layoutparams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    else
      layoutparams = new FrameLayout.LayoutParams(Math.round(HttpUtility.getScreenWidth(fragment.context)), Math.round(HttpUtility.getScreenWidth(fragment.context)));
    imageview.setLayoutParams(layoutparams);
    return imageview;
  }

  final PostCardDialogFragment fragment;
}
