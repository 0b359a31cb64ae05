/*
 * Builds each ImageView that a post card ViewSwitcher asks for, with FIT_XY so the picture is
 * stretched to fill its bounds. The size depends on the device: on tablets the view fills its
 * parent, elsewhere it is a square whose side is the screen width.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.tornelia.icedroidplus.core.global.support.HttpUtility;

class PostCardImageViewFactory
  implements ViewSwitcher.ViewFactory
{
  PostCardImageViewFactory(PostCardDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  public View makeView()
  {
    ImageView imageView = new ImageView(fragment.getActivity());
    imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
    FrameLayout.LayoutParams layoutParams;
    // The screen width is rounded to a whole number and used for both sides, e.g. a width of
    // 1079.6 gives a 1080 by 1080 view.
    if (HttpUtility.isTablet(fragment.context))
      layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    else
      layoutParams = new FrameLayout.LayoutParams(Math.round(HttpUtility.getScreenWidth(fragment.context)), Math.round(HttpUtility.getScreenWidth(fragment.context)));
    imageView.setLayoutParams(layoutParams);
    return imageView;
  }

  final PostCardDialogFragment fragment;
}
