package com.tornelia.icedroidplus.core.fragments;

import android.support.v4.view.bn;
import android.widget.ImageView;

class PageIndicatorListener
  implements bn
{

  final StoreItemsFragment fragment;

  PageIndicatorListener(StoreItemsFragment storeitemsfragment)
  {
    fragment = storeitemsfragment;
  }

  @Override
  public void b(int i)
  {
  }

  @Override
  public void a(int i, float f, int j)
  {
  }

  /**
   * Activates only the indicator at index i and clears the rest; an i outside the list clears
   * every one.
   */
  @Override
  public void a(int i)
  {
    for(int j = 0; j < fragment.indicatorViews.size(); j++)
    {
      if(j == i)
      {
        ((ImageView)fragment.indicatorViews.get(j)).setActivated(true);
        continue;
      }
      ((ImageView)fragment.indicatorViews.get(j)).setActivated(false);
    }

  }
}
