/*
 * Marks the page indicator image whose index matches the newly selected page as activated and all
 * others as not. Scroll callbacks are ignored.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PageIndicatorListener
  implements ViewPager.OnPageChangeListener
{

  final StoreItemsFragment fragment;

  PageIndicatorListener(StoreItemsFragment owner)
  {
    fragment = owner;
  }

  @Override
  public void onPageScrollStateChanged(int i)
  {
  }

  @Override
  public void onPageScrolled(int i, float f, int j)
  {
  }

  @Override
  public void onPageSelected(int i)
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
