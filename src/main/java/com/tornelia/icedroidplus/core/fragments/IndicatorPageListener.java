/*
 * Keeps the main menu's page indicators in step with a ViewPager by reacting to page selection;
 * the two scroll callbacks are left empty. The selected position is compared with each index of
 * pageIndicators, so that list must be in page order.
 */
package com.tornelia.icedroidplus.core.fragments;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class IndicatorPageListener implements ViewPager.OnPageChangeListener
{
    final MainMenuFragment owner;

    IndicatorPageListener(MainMenuFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // only the indicator of the selected page is shown as active
        for(int j = 0; j < owner.pageIndicators.size(); j++)
            if(j == i)
                ((ImageView)owner.pageIndicators.get(j)).setActivated(true);
            else
                ((ImageView)owner.pageIndicators.get(j)).setActivated(false);

    }
}
